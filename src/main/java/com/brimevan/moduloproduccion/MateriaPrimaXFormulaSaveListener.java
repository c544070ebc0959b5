/*
 * Passes every click to the owner's save() and ignores the clicked view; the listener keeps no
 * state besides its owner.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class MateriaPrimaXFormulaSaveListener implements View.OnClickListener {
    final abmMateriasPrimasXFormulas owner;

    MateriaPrimaXFormulaSaveListener(abmMateriasPrimasXFormulas owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.save();
    }
}
