/*
 * Lists the sort options, which are ViewItem objects, inside the sort dialog. Each label gets a
 * DropdownClickListener holding this adapter. That listener reads the dialog and itemAdapter
 * fields to close the dialog and sort the owning ItemAdapter by the tapped item.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutIds;
import db.entity.Entity;
import app.model.ViewItem;

import java.util.ArrayList;

public class SortDropdownAdapter extends ArrayAdapter<Entity> {

    /**
     * The dialog that shows this list. The click listener cancels it before sorting.
     */
    AlertDialog dialog;
    ItemAdapter itemAdapter;
    private Context context;

    public SortDropdownAdapter(Context context, ArrayList<Entity> items, AlertDialog ad, ItemAdapter adapter) {
        super(context, 0, items);
        this.context = context;
        dialog = ad;
        itemAdapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SortDropdownAdapter.DropdownHolder holder;

        // Every item must be a ViewItem, since the cast from Entity is not checked.
        final ViewItem element = (ViewItem) getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_simple_dropdown, parent, false);
            holder = new SortDropdownAdapter.DropdownHolder();
            holder.label = (TextView) convertView.findViewById(IdResources.tv);
            convertView.setTag(holder);
        } else {
            holder = (DropdownHolder) convertView.getTag();
        }
        holder.label.setText(element.toString());
        // A new listener is set on every bind, so a recycled row sorts by the item it now shows.
        holder.label.setOnClickListener(new DropdownClickListener(this, element));
        return convertView;
    }

    static class DropdownHolder
    {
        TextView label;
    }
}
