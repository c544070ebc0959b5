/*
 * Builds one editable row for each FormulaXOrdenDeProduccion in the list, with a quantity field
 * and a formula label. Each row gets its own FormulaQuantityWatcher, which writes typed quantities
 * back into the item and rewrites the label.
 */
package com.brimevan.moduloproduccion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import db.entity.Entity;

import com.brimevan.moduloproduccion.LayoutRes;
import com.brimevan.moduloproduccion.ResourceIds;
import com.brimevan.moduloproduccion.modelo.FormulaXOrdenDeProduccion;

import java.util.ArrayList;

public class FormulaItemAdapter extends ArrayAdapter<Entity> {
    private Context context;

    public FormulaItemAdapter(Context context, ArrayList<Entity> arrayList) {
        super(context, 0, arrayList);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FormulaXOrdenDeProduccion item = (FormulaXOrdenDeProduccion) getItem(position);
        // A fresh row is inflated on every call and the passed-in view is not reused, so each
        // row's watcher is bound to exactly one item.
        View rowView = LayoutInflater.from(this.context).inflate(LayoutRes.item_fxodp_edit, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.quantityInput = (EditText) rowView.findViewById(ResourceIds.NumberPic);
        // The watcher is attached before the setText below, so that first setText already runs
        // afterTextChanged and fills the label. The label must be looked up before that call.
        viewHolder.quantityInput.addTextChangedListener(new FormulaQuantityWatcher(this, item, viewHolder));
        viewHolder.formulaLabel = (TextView) rowView.findViewById(ResourceIds.Formula);
        rowView.setTag(viewHolder);
        // A quantity of 0 shows as an empty field rather than "0".
        viewHolder.quantityInput.setText(item.getCantidad() == 0 ? "" : String.valueOf(item.getCantidad()));
        return rowView;
    }

    static class ViewHolder {
        TextView formulaLabel;
        EditText quantityInput;
    }
}
