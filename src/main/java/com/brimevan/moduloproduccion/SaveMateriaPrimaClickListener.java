package com.brimevan.moduloproduccion;

import android.view.View;

/**
 * Every click goes to the owner's saveMateriaPrima(); the clicked view is not used.
 */
class SaveMateriaPrimaClickListener implements View.OnClickListener {
    final abmMateriasPrimas owner;

    SaveMateriaPrimaClickListener(abmMateriasPrimas owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveMateriaPrima();
    }
}
