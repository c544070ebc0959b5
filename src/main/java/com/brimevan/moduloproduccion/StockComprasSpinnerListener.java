/*
 * When a MateriaPrima is selected in the owner's entidadSpinner, shows the abbreviation of that
 * material's Medida in the owner's medidaView. The item is read from the spinner itself, and the
 * cast expects MateriaPrima items.
 */
package com.brimevan.moduloproduccion;

import android.view.View;
import android.widget.AdapterView;

import com.brimevan.moduloproduccion.modelo.MateriaPrima;

class StockComprasSpinnerListener implements AdapterView.OnItemSelectedListener {
    final abmStockCompras owner;

    StockComprasSpinnerListener(abmStockCompras owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        this.owner.medidaView.setText(((MateriaPrima) this.owner.entidadSpinner.getSelectedItem()).getMedida().getAb());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
