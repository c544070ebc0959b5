/*
 * Adds or edits the link between a Presentacion and a Proveedor: the supplier's price for it, and
 * whether that price counts in costs. onCreate takes the presentacion id from the "maestro" extra
 * and titles the screen with that presentacion's name. It then loads the link named by "id", or
 * starts a blank one, and fills the form. save checks the price, copies the widgets and the
 * presentacion id into the link and stores it. On a nonzero result, it has the presentacion's
 * material update its price.
 */
package com.brimevan.moduloproduccion;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.brimevan.moduloproduccion.modelo.Presentacion;
import com.brimevan.moduloproduccion.modelo.Proveedor;
import com.brimevan.moduloproduccion.modelo.ProveedorXPresentacion;

public class abmProveedoresXPresentaciones extends AppCompatActivity {
    private ProveedorXPresentacion proveedorXPresentacion;
    private Toolbar toolbar;
    private Button saveButton;
    private TextView titleView;
    private Spinner proveedorSpinner;
    private CheckBox usoEnCostosCheck;
    private EditText costoInput;
    /**
     * Parent presentacion id from the "maestro" extra. save writes it into the link, so saved
     * links point at the presentacion this screen was opened for.
     */
    private int presentacionId;

    public void populateFields(){
        SimpleItemAdapter proveedorAdapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new Proveedor()));
        proveedorSpinner.setAdapter(proveedorAdapter);
        // Every Proveedor row is listed, and save needs one of them selected.
        proveedorSpinner.setSelection(proveedorAdapter.positionOfId(proveedorXPresentacion.getProveedor_id()));
        // A price of 0 or less, as on a new link, leaves the field empty.
        costoInput.setText(proveedorXPresentacion.getPrecio()>0?new PriceFormatter(proveedorXPresentacion.getPrecio()).formatAdaptive():"");
        usoEnCostosCheck.setChecked(proveedorXPresentacion.isCostos());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layout
        setContentView(LayoutRes.activity_abm_proveedores_xpresentaciones);
        toolbar = findViewById(ResourceIds.toolbar);
        saveButton=findViewById(ResourceIds.guardar);
        titleView=findViewById(ResourceIds.Titulo);
        proveedorSpinner=findViewById(ResourceIds.spinnerProveedor);
        usoEnCostosCheck=findViewById(ResourceIds.UsoEnCostos);
        costoInput=findViewById(ResourceIds.Costo);
        setSupportActionBar(toolbar);
        //boton guardar
        saveButton.setOnClickListener(new ProveedoresPresentacionesClickListener(this));
        //boton volver
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Intent i = getIntent();
        int id = i.getIntExtra("id", 0);
        int maestroId = i.getIntExtra("maestro", 0);
        presentacionId=maestroId;
        Presentacion maestro = new Presentacion();
        //levanto el título
        maestro.setId(maestroId);
        // The parent must load for this id, because its name is read directly for the title.
        setTitle(((Presentacion) Database.getInstance().load(maestro)).getNombre());
        //cargo proveedorXPresentacion
        if(id!=0) {
            //si estoy editado tengo el id por parametro así que traigo de la base
            proveedorXPresentacion = new ProveedorXPresentacion();
            proveedorXPresentacion.setId(id);
            proveedorXPresentacion = (ProveedorXPresentacion) Database.getInstance().load(proveedorXPresentacion);
            titleView.setText(AppResourceIds.codeEditandoPXP);
        } else {
            proveedorXPresentacion = new ProveedorXPresentacion();
            titleView.setText(AppResourceIds.codeAgregandoPXP);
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
        // The price must be present and above 0. It is checked before any field of the link
        // changes.
        if(InputUtils.isBlankOrNonPositive(costoInput)){
            Toast.makeText(this, AppResourceIds.codeElCostoPositivo, Toast.LENGTH_LONG).show();
            costoInput.requestFocus();
            return;
        }
        proveedorXPresentacion.setPrecio(InputUtils.parsePositiveFloat(costoInput));
        proveedorXPresentacion.setProveedor_id(((Proveedor)proveedorSpinner.getSelectedItem()).getId());
        // The checkbox state is stored as it is, checked or not.
        proveedorXPresentacion.setCostos(usoEnCostosCheck.isChecked());
        proveedorXPresentacion.setPresentacion_id(presentacionId);
        if(proveedorXPresentacion.getId()==0){
            AnalyticsLogger.logAlta(this, "ProveedorXPresentacion");
        } else {
            AnalyticsLogger.logEdicion(this, "ProveedorXPresentacion");
        }
        // A result of 0 from guardar skips the price update below.
        long res = proveedorXPresentacion.guardar();
        if(res!=0){
            // The presentacion's pxp value is set to null before its material recomputes the
            // price.
            proveedorXPresentacion.getPresentacion().setPxp(null);
            proveedorXPresentacion.getPresentacion().getMateriaPrima().actualizarPrecio();
        }
        InputUtils.hideKeyboard(this);
        // The screen closes after each accepted save; a rejected price returns above with the
        // screen still open.
        finish();
    }
}
