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

/**
 * Lists the formulas of a production order with an editable quantity per row.
 */
public class FormulaItemAdapter extends ArrayAdapter<Entity> {
    private Context context;

    public FormulaItemAdapter(Context context, ArrayList<Entity> arrayList) {
        super(context, 0, arrayList);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FormulaXOrdenDeProduccion item = (FormulaXOrdenDeProduccion) getItem(i);
        // A new row is inflated on every call instead of reusing view, so no watcher stays bound
        // to another position's item.
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.item_fxodp_edit, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.quantityInput = (EditText) inflate.findViewById(ResourceIds.NumberPic);
        viewHolder.quantityInput.addTextChangedListener(new FormulaQuantityWatcher(this, item, viewHolder));
        viewHolder.formulaLabel = (TextView) inflate.findViewById(ResourceIds.Formula);
        inflate.setTag(viewHolder);
        // This runs after the watcher is attached, so the watcher fires and fills formulaLabel. A
        // quantity of zero is shown as an empty field.
        viewHolder.quantityInput.setText(item.getCantidad() == 0 ? "" : String.valueOf(item.getCantidad()));
        return inflate;
    }

    static class ViewHolder {
        TextView formulaLabel;
        EditText quantityInput;
    }
}
