/*
 * Copies the id of the MateriaPrima selected in the owner's spinner into the owner's presentacion,
 * then calls loadMedidaSpinner, so the id is already set when the reload runs.
 */
package com.brimevan.moduloproduccion;

import android.view.View;
import android.widget.AdapterView;

import com.brimevan.moduloproduccion.modelo.MateriaPrima;

class PresentacionesSpinnerListener implements AdapterView.OnItemSelectedListener {
    final abmPresentaciones owner;

    PresentacionesSpinnerListener(abmPresentaciones owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        this.owner.presentacion.setMateria_Prima_id(((MateriaPrima) this.owner.materiaPrimaSpinner.getSelectedItem()).getId());
        this.owner.loadMedidaSpinner();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
