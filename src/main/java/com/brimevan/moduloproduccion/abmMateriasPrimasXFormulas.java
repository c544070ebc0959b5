/*
 * Edits one raw-material line of a formula: which MateriaPrima, how much of it, in which Medida,
 * and a note. onCreate reads the "id" and "maestro" extras, names the screen after the parent
 * Formula, then loads the line or starts a blank one and calls populateFields to fill the widgets.
 * The Medida spinner lists only units of the chosen material's measuring system, so it is built
 * after the material is fixed. save checks the quantity, copies every widget back into the same
 * materiaPrimaXFormula object, stores it and closes the screen.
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
import app.util.AnalyticsLogger;
import app.util.InputUtils;
import app.util.PriceFormatter;

import com.brimevan.moduloproduccion.modelo.Formula;
import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.MateriaPrimaXFormula;
import com.brimevan.moduloproduccion.modelo.Medida;

public class abmMateriasPrimasXFormulas extends AppCompatActivity {
    /**
     * Record being edited. onCreate replaces it with the loaded row when an id is passed, and save
     * writes into it.
     */
    MateriaPrimaXFormula materiaPrimaXFormula;
    Spinner materiaPrimaSpinner;
    private Toolbar toolbar;
    private TextView titleView;
    private EditText cantidadInput;
    private EditText memoInput;
    private Button saveButton;
    private SimpleItemAdapter materiaPrimaAdapter;
    private SimpleItemAdapter medidaAdapter;
    private Spinner medidaSpinner;
    /**
     * Parent formula id from the "maestro" extra. save sets it on the line each time, so new and
     * edited lines both point at this formula.
     */
    private int formulaId;

    public void populateFields(){
        materiaPrimaAdapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new MateriaPrima()));
        materiaPrimaSpinner.setAdapter(materiaPrimaAdapter);
        materiaPrimaSpinner.setSelection(materiaPrimaAdapter.positionOfId(materiaPrimaXFormula.getMateriaPrima_id()));
        materiaPrimaSpinner.setOnItemSelectedListener(new MateriaPrimaSpinnerListener(this));
        // loadMedidaSpinner reads the measuring system from materiaPrimaXFormula's material, not
        // from the spinner, so the spinner's current pick is copied into the model first. For a
        // new line this is the spinner's initial item. It needs at least one MateriaPrima row, or
        // getSelectedItem() returns null.
        materiaPrimaXFormula.setMateriaPrima_id(((MateriaPrima)materiaPrimaSpinner.getSelectedItem()).getId());
        loadMedidaSpinner();
        // A quantity of 0 or less, as on a new line, shows an empty field instead of a number.
        cantidadInput.setText(materiaPrimaXFormula.getCantidad()>0?new PriceFormatter(materiaPrimaXFormula.getCantidad()).formatAdaptive():"");
        memoInput.setText(materiaPrimaXFormula.getMemo());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layout
        setContentView(LayoutRes.activity_abm_materias_primas_xformulas);
        toolbar = findViewById(ResourceIds.toolbar);
        saveButton=findViewById(ResourceIds.guardar);
        materiaPrimaSpinner = findViewById(ResourceIds.MateriaPrima);
        cantidadInput=findViewById(ResourceIds.Cantidad);
        medidaSpinner=findViewById(ResourceIds.Medida);
        memoInput=findViewById(ResourceIds.Anotacion);
        titleView=findViewById(ResourceIds.Titulo);
        setSupportActionBar(toolbar);
        //boton guardar
        saveButton.setOnClickListener(new MateriaPrimaXFormulaSaveListener(this));
        //boton volver
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Intent i = getIntent();
        // A missing extra gives 0, which the code below treats as adding a new line.
        int id = i.getIntExtra("id", 0);
        int maestroId = i.getIntExtra("maestro", 0);
        formulaId=maestroId;
        Formula maestro = new Formula();
        //levanto el título
        maestro.setId(maestroId);
        // The parent formula must load for this id, because its name is read directly for the
        // title.
        setTitle(((Formula) Database.getInstance().load(maestro)).getNombre());
        //cargo materiaPrimaXFormula
        materiaPrimaXFormula = new MateriaPrimaXFormula();
        if(id!=0) {
            //si estoy editado tengo el id por parametro así que traigo de la base
            materiaPrimaXFormula.setId(id);
            materiaPrimaXFormula = (MateriaPrimaXFormula) Database.getInstance().load(materiaPrimaXFormula);
            titleView.setText(AppResourceIds.codeEditandoMPxF);
        } else{
            titleView.setText(AppResourceIds.codeAgregandoMPxF);
        }
        // Runs last, since it reads materiaPrimaXFormula and the widgets found above.
        populateFields();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                // There is no break: after finish() control falls through to
                // super.onOptionsItemSelected, whose result is returned.
                finish(); // close this activity and return to preview activity (if there is any)
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStart(){
        super.onStart();
    }
    public void save(){
        // Checked before any field is set, so a rejected save leaves the model unchanged and the
        // screen open with focus on the quantity.
        if(InputUtils.isBlankOrNonPositive(cantidadInput)){
            Toast.makeText(this, AppResourceIds.codeLaCantidadPositiva, Toast.LENGTH_LONG).show();
            cantidadInput.requestFocus();
            return;
        }
        materiaPrimaXFormula.setCantidad(InputUtils.parsePositiveFloat(cantidadInput));
        // The spinners are read at save time, so the user's latest picks replace whatever
        // populateFields preselected.
        materiaPrimaXFormula.setMedida_id(((Medida)medidaSpinner.getSelectedItem()).getId());
        materiaPrimaXFormula.setMateriaPrima_id(((MateriaPrima)materiaPrimaSpinner.getSelectedItem()).getId());
        materiaPrimaXFormula.setMemo(memoInput.getText().toString().trim());
        materiaPrimaXFormula.setFormula_id(formulaId);
        // An id of 0 means the line was never stored, so it is logged as an addition; any other id
        // is logged as an edit. Logging happens before guardar runs.
        if(materiaPrimaXFormula.getId()==0){
            AnalyticsLogger.logAlta(this, "MateriaPrimaXFormula");
        } else {
            AnalyticsLogger.logEdicion(this, "MateriaPrimaXFormula");
        }
        materiaPrimaXFormula.guardar();
        InputUtils.hideKeyboard(this);
        // The screen closes after each accepted save.
        finish();
    }

    public void loadMedidaSpinner(){
        //solo las medidas del mismo sistema que la materia prima
        medidaAdapter = new SimpleItemAdapter(this, Database.getInstance().queryWhere(new Medida(),"MEDIDASDESISTEMA_ID="+materiaPrimaXFormula.getMateriaPrima().getMedida().getMedidadeSistema_id()));
        medidaSpinner.setAdapter(medidaAdapter);
        // Preselects the line's stored medida by id within the filtered list.
        medidaSpinner.setSelection(medidaAdapter.positionOfId(materiaPrimaXFormula.getMedida_id()));
    }
}
