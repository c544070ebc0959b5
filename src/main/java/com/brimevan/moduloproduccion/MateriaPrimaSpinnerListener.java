/*
 * Copies the id of the MateriaPrima selected in the owner's spinner into the owner's
 * materiaPrimaXFormula, then calls loadMedidaSpinner, so the id is already set when the reload
 * runs. The item is read from the spinner, not from the position argument.
 */
package com.brimevan.moduloproduccion;

import android.view.View;
import android.widget.AdapterView;

import com.brimevan.moduloproduccion.modelo.MateriaPrima;

class MateriaPrimaSpinnerListener implements AdapterView.OnItemSelectedListener {
    final abmMateriasPrimasXFormulas owner;

    MateriaPrimaSpinnerListener(abmMateriasPrimasXFormulas owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        this.owner.materiaPrimaXFormula.setMateriaPrima_id(((MateriaPrima) this.owner.materiaPrimaSpinner.getSelectedItem()).getId());
        this.owner.loadMedidaSpinner();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
