package com.brimevan.moduloproduccion;

import android.view.View;
import android.widget.AdapterView;

import com.brimevan.moduloproduccion.modelo.Formula;

/**
 * When a formula is selected, shows its unit of measurement abbreviation in the medidaView field.
 */
class StockVentasItemListener implements AdapterView.OnItemSelectedListener {

    /** Reference to the hosting sales stock activity. */
    final abmStockVentas ventas;

    StockVentasItemListener(abmStockVentas ventas){
        this.ventas = ventas;
    }

    /**
     * This reads the activity's spinner rather than parent. The selected item must be a Formula
     * whose Medida is not null.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Formula formuladelspinner = (Formula) ventas.entidadSpinner.getSelectedItem();
        ventas.medidaView.setText(formuladelspinner.getMedida().getAb());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
