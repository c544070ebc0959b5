/*
 * Sends every click on the attached view into the owning abmStockMateriasPrimas's saveMovimiento
 * method.
 */
package com.brimevan.moduloproduccion;

import android.view.View;

class StockMateriasPrimasClickListener implements View.OnClickListener {
    final abmStockMateriasPrimas owner;

    StockMateriasPrimasClickListener(abmStockMateriasPrimas owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveMovimiento();
    }
}
