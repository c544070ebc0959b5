/*
 * Sends every click on the attached view into the owning abmStockCompras's saveMovimiento method,
 * not into a save method.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class StockComprasClickListener implements View.OnClickListener {
    final abmStockCompras owner;

    StockComprasClickListener(abmStockCompras owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveMovimiento();
    }
}
