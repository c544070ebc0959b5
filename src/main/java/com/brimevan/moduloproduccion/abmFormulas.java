/*
 * Activity that creates or edits one Formula record. onCreate binds the views, then reads the int
 * extra "id": a nonzero value loads that formula from the Database, and zero keeps a blank
 * Formula. loadFormula then copies the formula into the text fields, fills the unit and type
 * spinners from the Medida and TipoFormula tables, and selects the stored ids. saveFormula reads
 * the fields back, rejects an empty name or a blank or non-positive resulting quantity with a
 * toast, stores the record through guardar and closes the screen.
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
import com.brimevan.moduloproduccion.modelo.Medida;
import com.brimevan.moduloproduccion.modelo.TipoFormula;

public class abmFormulas extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titulo;
    private Button guardarButton;

    /**
     * The price field and the type spinner are package-visible, unlike the other views.
     */
    EditText precio;
    Spinner spinnerTipo;
    private EditText nombre, resultante, descripcion;
    private Spinner spinnerMedida;

    //Entidad a mostrar en el abm
    private Formula formula;

    public void loadFormula() {
        nombre.setText(formula.getNombre());
        // A quantity of zero or less shows an empty field, so a new formula opens blank instead of
        // showing 0.
        resultante.setText(formula.getCantidad() > 0 ? new PriceFormatter(formula.getCantidad()).formatAdaptive() : "");
        SimpleItemAdapter adapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new Medida()));
        spinnerMedida.setAdapter(adapter);
        spinnerMedida.setSelection(adapter.positionOfId(formula.getMedida_id()));

        adapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new TipoFormula()));
        spinnerTipo.setAdapter(adapter);
        spinnerTipo.setSelection(adapter.positionOfId(formula.getIdtipo()));

        precio.setText(formula.getPrecio() > 0 ? new PriceFormatter(formula.getPrecio()).formatAdaptive() : "");
        descripcion.setText(formula.getDescripcion());

        // The type listener is attached only after both spinners have been filled and positioned.
        spinnerTipo.setOnItemSelectedListener(new TipoFormulaSelectedListener(abmFormulas.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abm_formulas);
        toolbar = findViewById(ResourceIds.toolbar);
        guardarButton = findViewById(ResourceIds.guardar);
        nombre = findViewById(ResourceIds.Nombre);
        resultante = findViewById(ResourceIds.Resultante);
        spinnerMedida = findViewById(ResourceIds.spinnerMedida);

        spinnerTipo = findViewById(ResourceIds.spinnerTipo);

        precio = findViewById(ResourceIds.Precio);
        descripcion = findViewById(ResourceIds.Descripcion);
        titulo = findViewById(ResourceIds.Titulo);

        setSupportActionBar(toolbar);

        guardarButton.setOnClickListener(new SaveFormulaClickListener(this));

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        // A missing extra defaults to 0, which means a new formula.
        int id = intent.getIntExtra("id", 0);
        formula = new Formula();
        if (id != 0){
            formula.setId(id);
            formula = (Formula) Database.getInstance().load(formula);
            setTitle(formula.getNombre());
            titulo.setText(AppResourceIds.codeEditandoFormula);
        }
        else {
            setTitle(getString(AppResourceIds.codeNuevaFormula));
            titulo.setText(AppResourceIds.codeAgregandoFormula);
        }
        // This must run after formula is assigned, because loadFormula reads from it in both
        // branches.
        loadFormula();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen without saving, and super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    public void saveFormula() {
        formula.setNombre(nombre.getText().toString().trim());
        // The trimmed name is stored on the formula before the check, so a rejected save leaves it
        // in memory only, and nothing is written.
        if (formula.getNombre().isEmpty()) {
            Toast.makeText(this, AppResourceIds.codeDebeIngresarNombreFormula, Toast.LENGTH_LONG).show();
            nombre.requestFocus();
            return;
        }
        if(InputUtils.isBlankOrNonPositive(resultante)){
            Toast.makeText(this, AppResourceIds.codeDebeSerUnNumeroPositivo, Toast.LENGTH_LONG).show();
            resultante.requestFocus();
            return;
        }
        formula.setCantidad(InputUtils.parsePositiveFloat(resultante));
        Medida medida = (Medida) spinnerMedida.getSelectedItem();
        formula.setMedida_id(medida.getId());

        TipoFormula tipoFormula = (TipoFormula) spinnerTipo.getSelectedItem();
        formula.setTipo(tipoFormula);

        // The price gets no positivity check here, unlike the resulting quantity above.
        formula.setPrecio(InputUtils.parsePositiveFloat(precio));
        formula.setDescripcion(descripcion.getText().toString().trim());

        // The type id is copied from the TipoFormula just set, which keeps setIdtipo in step with
        // setTipo.
        formula.setIdtipo(formula.getTipo().getId());
        // The id is tested before guardar, so a formula opened without an id is logged as an
        // addition and a loaded one as an edit.
        if (formula.getId() == 0) {
            AnalyticsLogger.logAlta(this, "Formula");
        }else{
            AnalyticsLogger.logEdicion(this, "Formula");
        }

        formula.guardar();

        InputUtils.hideKeyboard(this);
        finish();
    }

}
