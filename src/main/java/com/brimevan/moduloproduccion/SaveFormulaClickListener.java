package com.brimevan.moduloproduccion;

import android.view.View;

/**
 * Every click goes to the owner's saveFormula(); the clicked view is not used.
 */
class SaveFormulaClickListener implements View.OnClickListener {
    final abmFormulas owner;

    SaveFormulaClickListener(abmFormulas owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveFormula();
    }
}
