/*
 * Adds or edits a Presentacion, a form of a MateriaPrima with a name, barcode, brand, content
 * amount and unit. onCreate loads the row from the "id" extra or starts a blank one.
 * populateFields then fills three spinners from the database and preselects the stored material,
 * brand and unit. The unit spinner is built from the currently selected material, so its choices
 * follow that material's measuring system. save checks the content amount, copies the widgets into
 * presentacion, stores it and, when the write returns nonzero, asks the material to update its
 * price.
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

import com.brimevan.moduloproduccion.modelo.Marca;
import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.Medida;
import com.brimevan.moduloproduccion.modelo.Presentacion;

public class abmPresentaciones extends AppCompatActivity {
    /**
     * Row under edit. Its stored ids drive the spinner preselection, and save overwrites them from
     * the spinners.
     */
    Presentacion presentacion;
    Spinner materiaPrimaSpinner;
    private Toolbar toolbar;
    private TextView titleView;
    private EditText nombreInput;
    private EditText cdbInput;
    private Button saveButton;
    private SimpleItemAdapter materiaPrimaAdapter;
    private SimpleItemAdapter medidaAdapter;
    private EditText cantidadInput;
    private Spinner medidaSpinner;
    private Spinner marcaSpinner;
    private SimpleItemAdapter marcaAdapter;

    public void populateFields(){
        nombreInput.setText(presentacion.getNombre());
        cdbInput.setText(presentacion.getCodigodebarras());
        materiaPrimaAdapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new MateriaPrima()));
        materiaPrimaSpinner.setAdapter(materiaPrimaAdapter);
        // The material must be preselected before loadMedidaSpinner runs, because that method
        // reads the spinner's selected item.
        materiaPrimaSpinner.setSelection(materiaPrimaAdapter.positionOfId(presentacion.getMateria_Prima_id()));
        materiaPrimaSpinner.setOnItemSelectedListener(new PresentacionesSpinnerListener(this));

        // Needs at least one MateriaPrima row. With none, the selected item is null and loading
        // the units fails.
        loadMedidaSpinner();
        marcaAdapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new Marca()));
        marcaSpinner.setAdapter(marcaAdapter);
        marcaSpinner.setSelection(marcaAdapter.positionOfId(presentacion.getMarca_id()));
        // A content of 0 or less, as on a new presentacion, shows an empty field.
        cantidadInput.setText(presentacion.getContenido()>0?new PriceFormatter(presentacion.getContenido()).formatAdaptive():"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layout
        setContentView(LayoutRes.activity_abm_presentaciones);
        toolbar = findViewById(ResourceIds.toolbar);
        saveButton=findViewById(ResourceIds.guardar);
        nombreInput=findViewById(ResourceIds.Nombre);
        cdbInput=findViewById(ResourceIds.CDB);
        materiaPrimaSpinner = findViewById(ResourceIds.MateriaPrima);
        marcaSpinner =findViewById(ResourceIds.Marca);
        cantidadInput=findViewById(ResourceIds.Cantidad);
        medidaSpinner=findViewById(ResourceIds.Medida);
        titleView=findViewById(ResourceIds.Titulo);
        setSupportActionBar(toolbar);
        //boton guardar
        saveButton.setOnClickListener(new PresentacionesClickListener(this));
        //boton volver
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Intent i = getIntent();
        // Defaults to 0 when the extra is absent, which selects the new-record branch.
        int id = i.getIntExtra("id", 0);
        if(id!=0) {
            //si estoy editado tengo el id por parametro así que traigo de la base
            presentacion = new Presentacion();
            presentacion.setId(id);
            presentacion = (Presentacion) Database.getInstance().load(presentacion);
            setTitle(presentacion.getNombre());
            titleView.setText(AppResourceIds.codeEditandoPresentacion);
        } else{
            presentacion = new Presentacion();
            setTitle(getString(AppResourceIds.codeNuevaPresentacion));
            titleView.setText(AppResourceIds.codeAgregandoPresentacion);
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
        // Content is the only field checked; name and barcode may be saved empty.
        if(InputUtils.isBlankOrNonPositive(cantidadInput)){
            Toast.makeText(this, AppResourceIds.codeLaCantidadPositiva, Toast.LENGTH_LONG).show();
            cantidadInput.requestFocus();
            return;
        }
        presentacion.setContenido(InputUtils.parsePositiveFloat(cantidadInput));
        // All three spinners are read at save time, so each needs a selected item. An empty list
        // leaves null, and the getId() call then fails.
        presentacion.setMedida_id(((Medida)medidaSpinner.getSelectedItem()).getId());
        presentacion.setMateria_Prima_id(((MateriaPrima)materiaPrimaSpinner.getSelectedItem()).getId());
        presentacion.setMarca_id(((Marca)marcaSpinner.getSelectedItem()).getId());
        presentacion.setNombre(nombreInput.getText().toString().trim());
        presentacion.setCodigodebarras(cdbInput.getText().toString().trim());
        // Id 0 means the row is not yet stored and is logged as an addition; any other id is
        // logged as an edit, before guardar runs.
        if(presentacion.getId()==0){
            AnalyticsLogger.logAlta(this, "Presentacion");
        } else {
            AnalyticsLogger.logEdicion(this, "Presentacion");
        }
        long res=presentacion.guardar();
        // The price update runs only when guardar returns nonzero, and it uses the material now
        // linked to presentacion.
        if(res!=0){
            MateriaPrima materiaPrima = presentacion.getMateriaPrima();
            materiaPrima.actualizarPrecio();
        }
        InputUtils.hideKeyboard(this);
        finish();
    }

    public void loadMedidaSpinner(){
        //solo las medidas del mismo sistema que la materia prima elegida
        medidaAdapter = new SimpleItemAdapter(this, Database.getInstance().queryWhere(new Medida(),"MEDIDASDESISTEMA_ID="+((MateriaPrima)materiaPrimaSpinner.getSelectedItem()).getMedida().getMedidadeSistema_id()));
        medidaSpinner.setAdapter(medidaAdapter);
        // Preselects presentacion's stored unit by id within the filtered list.
        medidaSpinner.setSelection(medidaAdapter.positionOfId(presentacion.getMedida_id()));
    }
}
