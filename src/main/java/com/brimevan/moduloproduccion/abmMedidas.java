/*
 * Adds or edits a Medida, a unit with a name, a measuring system, a multiple, an abbreviation and
 * a plural. onCreate loads the row named by the "id" extra, or starts a blank one when the extra
 * is missing, sets the titles and calls populateFields to copy the unit into the widgets. save
 * reads the widgets back in order and stops at the first invalid field. It then logs the addition
 * or edit, stores the unit and closes the screen.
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

import com.brimevan.moduloproduccion.modelo.Medida;

public class abmMedidas extends AppCompatActivity {
    private Medida medida;
    private Button saveButton;
    private TextView titleView;
    private EditText nombreInput;
    private Spinner medidaSistemaSpinner;
    private EditText multiploInput;
    private EditText abreviaturaInput;
    private EditText pluralInput;
    private Toolbar toolbar;

    /**
     * Fills the form from medida, so it must run after onCreate has set medida.
     */
    public void populateFields(){
        nombreInput.setText(medida.getNombre());
        // The system spinner lists every MedidaDeSistema row and preselects the medida's stored system.
        SimpleItemAdapter medidaSistemaAdapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new com.brimevan.moduloproduccion.modelo.MedidaDeSistema()));
        medidaSistemaSpinner.setAdapter(medidaSistemaAdapter);
        medidaSistemaSpinner.setSelection(medidaSistemaAdapter.positionOfId(medida.getMedidadeSistema_id()));
        // A multiple of 0 or less, as on a new unit, leaves the field empty so the user has to
        // type one.
        multiploInput.setText(medida.getMultiplo()>0?new PriceFormatter(medida.getMultiplo()).formatAdaptive():"");
        abreviaturaInput.setText(medida.getAb());
        pluralInput.setText(medida.getPl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layout
        setContentView(LayoutRes.activity_abm_medidas);
        toolbar = findViewById(ResourceIds.toolbar);
        saveButton=findViewById(ResourceIds.guardar);
        nombreInput=findViewById(ResourceIds.Nombre);
        medidaSistemaSpinner=findViewById(ResourceIds.MedidaSistema);
        abreviaturaInput=findViewById(ResourceIds.Abreviatura);
        multiploInput=findViewById(ResourceIds.Multiplo);
        pluralInput=findViewById(ResourceIds.Plural);
        titleView=findViewById(ResourceIds.Titulo);
        setSupportActionBar(toolbar);
        //boton guardar
        saveButton.setOnClickListener(new MedidasClickListener(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Intent i = getIntent();
        // 0 when no id was passed, which means a new unit.
        int id = i.getIntExtra("id", 0);
        if(id!=0) {
            //si estoy editado tengo el id por parametro así que traigo de la base
            medida = new Medida();
            medida.setId(id);
            medida = (Medida) Database.getInstance().load(medida);
            // An edited unit is titled with its own name; a new one gets a fixed resource text.
            setTitle(medida.getNombre());
            titleView.setText(AppResourceIds.codeEditandoMedida);
        } else{
            medida = new Medida();
            setTitle(getString(AppResourceIds.codeNuevaMedida));
            titleView.setText(AppResourceIds.codeAgregandoMedida);
        }
        populateFields();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                finish(); // close this activity and return to preview activity (if there is any)
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStart(){
        super.onStart();
    }
    public void save(){
        // The name is trimmed before the check, so a name of only spaces counts as empty. The
        // trimmed value is already stored in medida even if the save stops here.
        medida.setNombre(nombreInput.getText().toString().trim());
        if(medida.getNombre().isEmpty()){
            Toast.makeText(this, AppResourceIds.codeNombreMedida, Toast.LENGTH_LONG).show();
            nombreInput.requestFocus();
            return;
        }
        // The system is read only after the name passes. It needs at least one MedidaDeSistema row, or
        // getSelectedItem() returns null.
        medida.setMedidadeSistema_id(((com.brimevan.moduloproduccion.modelo.MedidaDeSistema)medidaSistemaSpinner.getSelectedItem()).getId());
        // Rejects an empty, zero or negative multiple before parsing, so parsePositiveFloat only
        // sees accepted input.
        if(InputUtils.isBlankOrNonPositive(multiploInput)){
            Toast.makeText(this, AppResourceIds.codeMultiploPositivo, Toast.LENGTH_LONG).show();
            multiploInput.requestFocus();
            return;
        }
        medida.setMultiplo(InputUtils.parsePositiveFloat(multiploInput));
        medida.setAb(abreviaturaInput.getText().toString().trim());
        medida.setPl(pluralInput.getText().toString().trim());
        // Id 0 marks a unit that was never stored and is logged as an addition; any other id is
        // logged as an edit.
        if(medida.getId()==0){
            AnalyticsLogger.logAlta(this, "Medida");
        } else {
            AnalyticsLogger.logEdicion(this, "Medida");
        }
        medida.guardar();
        InputUtils.hideKeyboard(this);
        // The screen closes only on success; each failed check above returns with the screen still
        // open.
        finish();
    }
}
