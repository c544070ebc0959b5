/*
 * Keeps the measure label of the formula editor in step with its formula spinner: each selection
 * shows the plural name of the chosen formula's measure.
 */
package com.brimevan.moduloproduccion;

import android.view.View;
import android.widget.AdapterView;

import com.brimevan.moduloproduccion.modelo.Formula;

/**
 * Shows the chosen formula's measure plural in medidaLabel.
 */
class FormulaSpinnerListener implements AdapterView.OnItemSelectedListener {
    final abmFormulasXFormulas owner;

    FormulaSpinnerListener(abmFormulasXFormulas owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the spinner's selected item instead of position i, so the spinner must hold
        // Formula objects that each have a measure.
        this.owner.medidaLabel.setText(((Formula) this.owner.formulaSpinner.getSelectedItem()).getMedida().getPl());
    }

    /**
     * Nothing selected leaves the label's last text in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
