/*
 * Sends every click on the attached view into the owning abmPresentaciones's save method, whatever
 * view fired it.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class PresentacionesClickListener implements View.OnClickListener {
    final abmPresentaciones owner;

    PresentacionesClickListener(abmPresentaciones owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.save();
    }
}
