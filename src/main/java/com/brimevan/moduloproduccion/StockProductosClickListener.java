/*
 * Sends every click on the attached view into the owning abmStockProductos's saveMovimiento
 * method.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class StockProductosClickListener implements View.OnClickListener {
    final abmStockProductos owner;

    StockProductosClickListener(abmStockProductos owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveMovimiento();
    }
}
