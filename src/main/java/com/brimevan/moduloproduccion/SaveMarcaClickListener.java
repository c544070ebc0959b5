package com.brimevan.moduloproduccion;

import android.view.View;

/**
 * Every click goes to the owner's saveMarca(); the clicked view is not used.
 */
class SaveMarcaClickListener implements View.OnClickListener {
    final abmMarcas owner;

    SaveMarcaClickListener(abmMarcas owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveMarca();
    }
}
