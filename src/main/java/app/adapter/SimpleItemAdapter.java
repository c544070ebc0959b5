/*
 * Shows entities as single text rows, using the text from toItemSimple, both in the collapsed view
 * and in the dropdown list. Each method inflates its one-TextView layout only when no view is
 * recycled and keeps the TextView in a SimpleHolder tag. positionOfId maps an entity id to its
 * list position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutIds;
import db.entity.Entity;

import java.util.ArrayList;

public class SimpleItemAdapter extends ArrayAdapter<Entity> {

    private Context context;

    public SimpleItemAdapter(Context context, ArrayList<Entity> items) {
        super(context, 0, items);
        this.context = context;
    }

    /**
     * Linear search over the adapter's items, where the first matching id wins. An absent id gives
     * position 0, and so does an empty adapter.
     */
    public int positionOfId(int id) {
        for (int i = 0; i < getCount(); i++)
            if (getItem(i).getId() == id) return i;
        return 0;
    }

    /**
     * Uses the dropdown layout instead of item_simple. The binding is otherwise the same as in
     * getView.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        SimpleHolder holder;

        final Entity element = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_simple_dropdown, parent, false);
            holder = new SimpleHolder();
            holder.label = (TextView) convertView.findViewById(IdResources.tv);
            convertView.setTag(holder);
        } else {
            holder = (SimpleHolder) convertView.getTag();
        }
        holder.label.setText(element.toItemSimple());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SimpleHolder holder;

        final Entity element = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_simple, parent, false);
            holder = new SimpleHolder();
            holder.label = (TextView) convertView.findViewById(IdResources.tv);
            convertView.setTag(holder);
        } else {
            holder = (SimpleHolder) convertView.getTag();
        }
        holder.label.setText(element.toItemSimple());
        return convertView;
    }

    static class SimpleHolder {
        TextView label;
    }
}
