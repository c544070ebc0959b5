package com.brimevan.moduloproduccion;

import android.widget.CompoundButton;

/**
 * The cost field is editable only while "costo manual" is checked.
 */
class CostoManualCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final abmMateriasPrimas owner;

    CostoManualCheckedListener(abmMateriasPrimas owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.owner.costo.setEnabled(isChecked);
    }
}
