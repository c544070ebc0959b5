/*
 * Activity that adds or edits one FormulaXFormula link: the formula whose id arrives in the
 * "maestro" extra uses another formula as an intermediate, in a given quantity. onCreate loads the
 * master formula only to title the screen. It then loads the link named by the "id" extra, or
 * starts a new one when that id is 0. loadFormulaXFormula fills the spinner with formulas matching
 * TipoFormula_id=2. saveFormulaXFormula checks the quantity and refuses any choice that hasNoCycle
 * reports as a loop. It then writes the link through guardar, with the master as its final
 * formula.
 */
package com.brimevan.moduloproduccion;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapter.SimpleItemAdapter;
import db.entity.Database;
import db.entity.Entity;
import app.util.AnalyticsLogger;
import app.util.InputUtils;
import app.util.PriceFormatter;

import com.brimevan.moduloproduccion.modelo.Formula;
import com.brimevan.moduloproduccion.modelo.FormulaXFormula;

import java.util.ArrayList;

public class abmFormulasXFormulas extends AppCompatActivity {

    private Toolbar toolbar;
    private Button guardarButton;
    Spinner formulaSpinner;
    private EditText cantidad, anotacion;
    TextView medidaLabel;
    private TextView titulo;
    private SimpleItemAdapter formulaAdapter;
    /**
     * The master formula id from the intent, which every saved link gets as its final formula.
     */
    private int maestroId;

    FormulaXFormula formulaXFormula;

    /**
     * Returns false if using formula id as an intermediate of idFormulaInicial would close a loop.
     * It walks up from idFormulaInicial through every formula that uses it as an intermediate.
     * Example: A uses B, and adding A inside B starts at B, moves to A, matches id A and returns
     * false. It also returns false at once when id equals idFormulaInicial.
     */
    public boolean hasNoCycle(int idFormulaInicial, int id) {
        // A formula used inside itself is a loop of length one.
        if ( idFormulaInicial == id ){
            return false;
        }
        // These are the rows whose intermediate is the current formula, and each row's final
        // formula is one level higher up the chain.
        ArrayList<Entity> entityList = Database.getInstance().queryWhere(new FormulaXFormula(), "FormulaIntermedia_id=" + idFormulaInicial);
        // Move up to each formula that uses the current one as an intermediate; with none, the
        // top of the chain has been reached.
        for (FormulaXFormula entity : (ArrayList<FormulaXFormula>) (ArrayList) entityList) {
            // This relies on the stored links having no loop, since the recursion stops only at a
            // formula with no users or when id is found.
            if (!hasNoCycle(entity.getIdFormulaFinal(), id)) {
                return false;
            }
        }
        // No path upward reaches id, so the link is allowed.
        return  true;
    }

    public void loadFormulaXFormula() {
        formulaAdapter = new SimpleItemAdapter(this,Database.getInstance().queryWhere(new Formula() ,"TipoFormula_id=2") );

        formulaSpinner.setAdapter(formulaAdapter);
        formulaSpinner.setSelection(formulaAdapter.positionOfId(formulaXFormula.getIdFormulaIntermedia()));

        formulaSpinner.setOnItemSelectedListener(new FormulaSpinnerListener(abmFormulasXFormulas.this));

        // A quantity of zero or less shows an empty field, so a new link opens blank.
        cantidad.setText(formulaXFormula.getCantidad() > 0 ? new PriceFormatter(formulaXFormula.getCantidad()).formatAdaptive() : "");

        // Shows the selected formula's plural unit name, or nothing when the spinner holds no
        // formulas of that type.
        medidaLabel.setText(formulaSpinner.getSelectedItem() != null ? ((Formula) formulaSpinner.getSelectedItem()).getMedida().getPl() : "");

        anotacion.setText(formulaXFormula.getMemo());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abm_formulas_xformulas);
        toolbar = findViewById(ResourceIds.toolbar);
        guardarButton = findViewById(ResourceIds.guardar);

        formulaSpinner = findViewById(ResourceIds.Formula);
        cantidad = findViewById(ResourceIds.Cantidad);
        anotacion = findViewById(ResourceIds.Anotacion);

        medidaLabel = findViewById(ResourceIds.medida);
        titulo = findViewById(ResourceIds.Titulo);
        setSupportActionBar(toolbar);

        guardarButton.setOnClickListener(new SaveFormulaXFormulaClickListener(this));

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        // A missing "maestro" extra yields 0, which is then loaded like any other id.
        maestroId = intent.getIntExtra("maestro", 0);
        Formula maestro = new Formula();
        maestro.setId(maestroId);
        maestro = (Formula) Database.getInstance().load(maestro);
        setTitle(maestro.getNombre());

        if (id != 0){
            formulaXFormula = new FormulaXFormula();
            formulaXFormula.setId(id);
            formulaXFormula = (FormulaXFormula) Database.getInstance().load(formulaXFormula);
            titulo.setText(AppResourceIds.codeEditandoProductoIntermedio);
        }
        else {
            formulaXFormula = new FormulaXFormula();
            titulo.setText(AppResourceIds.codeAgregandoProductoIntermedio);
        }
        loadFormulaXFormula();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    public void saveFormulaXFormula() {
        // The quantity is validated first, and the cycle check runs only once it passes.
        if(InputUtils.isBlankOrNonPositive(cantidad)){
            Toast.makeText(this, AppResourceIds.codeLaCantidadPositiva, Toast.LENGTH_LONG).show();
            cantidad.requestFocus();
            return;
        }
        // The quantity is set on the link before the cycle test, so a rejected selection keeps it
        // only in memory, and nothing is saved.
        formulaXFormula.setCantidad(InputUtils.parsePositiveFloat(cantidad));


        // Reject the selection if it would create a cycle
        if(!hasNoCycle( maestroId, ((Formula) formulaSpinner.getSelectedItem()).getId() ) ){
            Toast.makeText(this, AppResourceIds.codeFormulaenBucle, Toast.LENGTH_LONG).show();
            return;
        }
        formulaXFormula.setIdFormulaIntermedia( ( (Formula) formulaSpinner.getSelectedItem() ).getId() );

        formulaXFormula.setMemo(anotacion.getText().toString().trim());

        // The final formula is always set from maestroId, so an edited link is reattached to the
        // master passed in the intent.
        formulaXFormula.setIdFormulaFinal(maestroId);

        // This is tested before guardar, so a link opened with id 0 is logged as an addition.
        if(formulaXFormula.getId() == 0){
            AnalyticsLogger.logAlta(this, "FormulaXFormula");
        }else{
            AnalyticsLogger.logEdicion(this, "FormulaXFormula");
        }

        formulaXFormula.guardar();


        InputUtils.hideKeyboard(this);
        finish();
    }

}
