/*
 * Sends every click on the attached view into the owning abmOp's save method.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class OpClickListener implements View.OnClickListener {
    final abmOp owner;

    OpClickListener(abmOp owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.save();
    }
}
