/*
 * Keeps one FormulaXOrdenDeProduccion in step with its row's quantity field. After each edit it
 * stores the typed value as the item's quantity and rewrites the row label with the formula name,
 * the scaled output and the measure abbreviation.
 */
package com.brimevan.moduloproduccion.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.InputUtils;
import app.util.PriceFormatter;

import com.brimevan.moduloproduccion.modelo.FormulaXOrdenDeProduccion;

class FormulaQuantityWatcher implements TextWatcher {
    final FormulaItemAdapter adapter;
    final FormulaXOrdenDeProduccion item;
    final FormulaItemAdapter.ViewHolder viewHolder;

    FormulaQuantityWatcher(FormulaItemAdapter adapter, FormulaXOrdenDeProduccion item, FormulaItemAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The parsed float is cast to int, which drops any fraction: typing 2.7 stores 2.
        this.item.setCantidad((int) InputUtils.parsePositiveFloat(this.viewHolder.quantityInput));
        // The label shows the formula's output quantity times the item's count. For example, a
        // formula yielding 1.5 with quantity 4 shows 6, followed by the measure's abbreviation.
        this.viewHolder.formulaLabel.setText(this.item.getFormula().getNombre() + " - " + new PriceFormatter(this.item.getFormula().getCantidad() * this.item.getCantidad()).formatAdaptive() + " " + this.item.getFormula().getMedida().getAb());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
