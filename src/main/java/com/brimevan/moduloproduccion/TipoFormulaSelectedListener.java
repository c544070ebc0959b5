package com.brimevan.moduloproduccion;

import android.view.View;
import android.widget.AdapterView;

import com.brimevan.moduloproduccion.modelo.TipoFormula;

/**
 * A sale price belongs to the final product (type 1), so the price field is enabled for type 1
 * only.
 */
class TipoFormulaSelectedListener implements AdapterView.OnItemSelectedListener {
    final abmFormulas owner;

    TipoFormulaSelectedListener(abmFormulas owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        this.owner.precio.setEnabled(((TipoFormula) this.owner.spinnerTipo.getSelectedItem()).getId() == 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
