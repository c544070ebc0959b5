/*
 * Sends every click on the attached view into the owning abmProveedoresXPresentaciones's save
 * method, ignoring which view was clicked.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class ProveedoresPresentacionesClickListener implements View.OnClickListener {
    final abmProveedoresXPresentaciones owner;

    ProveedoresPresentacionesClickListener(abmProveedoresXPresentaciones owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.save();
    }
}
