/*
 * Adds or edits a Proveedor with a name, address, phone, email and notes. onCreate reads the "id"
 * extra, loads the supplier or starts a blank one, sets the titles and fills the text fields
 * through populateFields. save trims and copies all five fields into proveedor and requires a
 * name. It then logs the addition or edit, stores the supplier and closes the screen.
 */
package com.brimevan.moduloproduccion;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import db.entity.Database;
import app.util.AnalyticsLogger;
import app.util.InputUtils;

import com.brimevan.moduloproduccion.modelo.Proveedor;

public class abmProveedores extends AppCompatActivity {
    private Proveedor proveedor;
    private Button saveButton;
    private TextView titleView;
    private Toolbar toolbar;
    private EditText nombreInput;
    private EditText direccionInput;
    private EditText telefonoInput;
    private EditText emailInput;
    private EditText observacionInput;

    /**
     * Copies each stored value straight into its field, with no formatting or defaults.
     */
    public void populateFields(){
        nombreInput.setText(proveedor.getNombre());
        direccionInput.setText(proveedor.getDireccion());
        telefonoInput.setText(proveedor.getTelefono());
        emailInput.setText(proveedor.getEmail());
        observacionInput.setText(proveedor.getObs());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layout
        setContentView(LayoutRes.activity_abm_proveedores);
        toolbar = findViewById(ResourceIds.toolbar);
        saveButton=findViewById(ResourceIds.guardar);
        nombreInput=findViewById(ResourceIds.Nombre);
        direccionInput=findViewById(ResourceIds.Direccion);
        telefonoInput=findViewById(ResourceIds.Telefono);
        emailInput=findViewById(ResourceIds.Email);
        observacionInput=findViewById(ResourceIds.Observacion);
        titleView=findViewById(ResourceIds.Titulo);
        setSupportActionBar(toolbar);
        //boton guardar
        saveButton.setOnClickListener(new ProveedoresClickListener(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent i = getIntent();
        // 0 when no id was passed, which means a new supplier.
        int id = i.getIntExtra("id", 0);
        if(id!=0) {
            //si estoy editado tengo el id por parametro así que traigo de la base
            proveedor = new Proveedor();
            proveedor.setId(id);
            proveedor = (Proveedor) Database.getInstance().load(proveedor);
            // An edited supplier is titled with its name; a new one gets a fixed resource text.
            setTitle(proveedor.getNombre());
            titleView.setText(AppResourceIds.codeEditandoProveedor);
        } else{
            proveedor = new Proveedor();
            setTitle(getString(AppResourceIds.codeNuevaProveedor));
            titleView.setText(AppResourceIds.codeAgregandoProveedor);
        }
        populateFields();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                // There is no break: after finish() the call still falls through to
                // super.onOptionsItemSelected for the return value.
                finish(); // close this activity and return to preview activity (if there is any)
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStart(){
        super.onStart();
    }
    public void save(){
        // All fields are copied before the name check. A rejected save therefore still leaves the
        // trimmed values in proveedor while the screen stays open.
        proveedor.setNombre(nombreInput.getText().toString().trim());
        proveedor.setDireccion(direccionInput.getText().toString().trim());
        proveedor.setTelefono(telefonoInput.getText().toString().trim());
        proveedor.setEmail(emailInput.getText().toString().trim());
        proveedor.setObs(observacionInput.getText().toString().trim());
        // The name is the only required field. A name of only spaces fails because it was trimmed
        // above.
        if(proveedor.getNombre().isEmpty()){
            Toast.makeText(this, AppResourceIds.codeIngresarNombreProveedor, Toast.LENGTH_LONG).show();
            nombreInput.requestFocus();
            return;
        }
        // Id 0 marks a supplier that was never stored and is logged as an addition; any other id
        // is logged as an edit.
        if(proveedor.getId()==0){
            AnalyticsLogger.logAlta(this, "Proveedor");
        } else {
            AnalyticsLogger.logEdicion(this, "Proveedor");
        }
        proveedor.guardar();
        InputUtils.hideKeyboard(this);
        finish();
    }
}
