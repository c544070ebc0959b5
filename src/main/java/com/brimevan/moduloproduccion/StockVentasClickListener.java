/*
 * Sends every click on the attached view into the owning abmStockVentas's saveMovimiento method.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class StockVentasClickListener implements View.OnClickListener {
    final abmStockVentas owner;

    StockVentasClickListener(abmStockVentas owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveMovimiento();
    }
}
