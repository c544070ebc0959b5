package com.brimevan.moduloproduccion;

import android.view.View;

/**
 * Every click goes to the owner's saveFormulaXFormula(); the clicked view is not used.
 */
class SaveFormulaXFormulaClickListener implements View.OnClickListener {
    final abmFormulasXFormulas owner;

    SaveFormulaXFormulaClickListener(abmFormulasXFormulas owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveFormulaXFormula();
    }
}
