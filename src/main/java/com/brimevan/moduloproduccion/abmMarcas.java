/*
 * Activity that creates or edits one Marca, whose only editable field is the name. onCreate reads
 * the "id" extra and loads that brand from the Database when it is nonzero, or starts a new one.
 * It then sets the titles and calls loadMarca. saveMarca rejects an empty trimmed name, stores the
 * brand through guardar and closes the screen.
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

import com.brimevan.moduloproduccion.modelo.Marca;

public class abmMarcas extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titulo;
    private Button guardarButton;
    private EditText nombre;

    private Marca marca; //Entidad a mostrar en el abm

    public void loadMarca() {
        nombre.setText(marca.getNombre());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abm_marcas);
        toolbar = findViewById(ResourceIds.toolbar);
        guardarButton = findViewById(ResourceIds.guardar);
        nombre = findViewById(ResourceIds.Nombre);
        titulo = findViewById(ResourceIds.Titulo);

        setSupportActionBar(toolbar);
        
        guardarButton.setOnClickListener(new SaveMarcaClickListener(this));

        if (getSupportActionBar() != null){
             getSupportActionBar().setDisplayHomeAsUpEnabled(true);
             getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        // 0, which is also the value for a missing extra, means a new brand, and the titles then
        // come from the new-brand strings.
        if (id != 0){
            marca = new Marca();
            marca.setId(id);
            marca = (Marca) Database.getInstance().load(marca);
            setTitle(marca.getNombre());
            titulo.setText(AppResourceIds.codeEditanoMArca);
        }
        else {
            marca = new Marca();
            setTitle(getString(AppResourceIds.codeNuevaMarca));
            titulo.setText(AppResourceIds.codeAgregandoMarca);
        }
        loadMarca();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves this screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    public void saveMarca() {
        marca.setNombre(nombre.getText().toString().trim());
        // On an empty name the screen stays open with the cursor in the field, and the trimmed
        // value is already on the entity but is not saved.
        if (marca.getNombre().isEmpty()) {
            Toast.makeText(this, AppResourceIds.codeIngresarNombreMarca, Toast.LENGTH_LONG).show();
            nombre.requestFocus();
            return;
        }
        // This is checked before guardar, so the analytics event tells a new brand from an edited
        // one.
        if (marca.getId() == 0) {
            AnalyticsLogger.logAlta(this, "Marca");
        }else{
            AnalyticsLogger.logEdicion(this, "Marca");
        }
        marca.guardar();

        InputUtils.hideKeyboard(this);
        finish();
    }

}
