/*
 * Sends every click on the attached view into the owning abmProveedores's save method.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class ProveedoresClickListener implements View.OnClickListener {
    final abmProveedores owner;

    ProveedoresClickListener(abmProveedores owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.save();
    }
}
