/*
 * Activity that creates or edits one MateriaPrima. onCreate binds the views and listeners, loads
 * the record named by the "id" extra when it is nonzero, and calls loadMateriaPrima. That method
 * fills the unit spinner from the Medida table and sets the fields and checkboxes. It also locks
 * the unit when the raw material already has stock movements or formula uses. saveMateriaPrima
 * requires a name and copies the unit, both flags, the notes and the cost back. It then stores the
 * record, and recalculates the price when guardar returns nonzero.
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

import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.MateriaPrimaXFormula;
import com.brimevan.moduloproduccion.modelo.Medida;
import com.brimevan.moduloproduccion.modelo.MovimientosStock;

public class abmMateriasPrimas extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titulo;
    private Button guardarButton;
    EditText costo;
    private CheckBox costoManualBox, controlaStockBox;
    private EditText nombre, observacion;
    private Spinner medidaSpinner;

    private MateriaPrima materiaPrima; //Entidad a mostrar en el abm

    public void loadMateriaPrima() {

        SimpleItemAdapter adapter = new SimpleItemAdapter(this, Database.getInstance().listAll(new Medida()));
        medidaSpinner.setAdapter(adapter);
        nombre.setText(materiaPrima.getNombre());
        medidaSpinner.setSelection(adapter.positionOfId(materiaPrima.getMedida_id()));

        // The checkbox shows manual cost, which is the inverse of the stored costoCalculado flag.
        costoManualBox.setChecked(!materiaPrima.isCostoCalculado());

        // The cost is shown with two decimals, and a value of zero or less leaves the field empty.
        costo.setText(materiaPrima.getPrecio() > 0 ? new PriceFormatter(materiaPrima.getPrecio()).formatTwoDecimals() : "");

        controlaStockBox.setChecked(materiaPrima.isControlaStock());

        observacion.setText(materiaPrima.getDescripcion());

        //Si tiene movimientos aunque sean registros del inicio, o tiene formulas asociadas
        if (Database.getInstance().existsWhere(new MovimientosStock(), "MateriasPrimas_id=" + materiaPrima.getId())
                || Database.getInstance().existsWhere(new MateriaPrimaXFormula(), "MateriasPrimas_id=" + materiaPrima.getId())){
            // Nothing in this class enables the spinner again once it has been locked.
            medidaSpinner.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abm_materias_primas);
        toolbar = findViewById(ResourceIds.toolbar);
        guardarButton = findViewById(ResourceIds.guardar);
        nombre = findViewById(ResourceIds.Nombre);
        medidaSpinner = findViewById(ResourceIds.spinnerMedida);
        costoManualBox = findViewById(ResourceIds.CostoManual);
        controlaStockBox = findViewById(ResourceIds.ControlaStock);
        observacion = findViewById(ResourceIds.Observacion);
        titulo = findViewById(ResourceIds.Titulo);
        costo = findViewById(ResourceIds.Costo);

        setSupportActionBar(toolbar);

        guardarButton.setOnClickListener(new SaveMateriaPrimaClickListener(this));
        // This is attached before loadMateriaPrima runs, so the setChecked call there triggers the
        // listener whenever it changes the box's state.
        costoManualBox.setOnCheckedChangeListener(new CostoManualCheckedListener(this));

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        // 0 covers both a missing extra and a new record.
        int id = intent.getIntExtra("id",0);
        materiaPrima = new MateriaPrima();
        if (id != 0){
            materiaPrima.setId(id);
            materiaPrima = (MateriaPrima) Database.getInstance().load(materiaPrima);
            setTitle(materiaPrima.getNombre());
            titulo.setText(AppResourceIds.codeEditandoMP);
            //Si no está calculado el costo se puede editar.
            costo.setEnabled(!materiaPrima.isCostoCalculado());
        }
        else {
            //nuevo
            setTitle(getString(AppResourceIds.codeNuevaMP));
            titulo.setText(AppResourceIds.codeAgregandoMP);
        }
        loadMateriaPrima();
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


    public void saveMateriaPrima() {
        materiaPrima.setNombre(nombre.getText().toString().trim());
        // An empty name keeps the screen open with focus on the name field, and none of the other
        // fields are read.
        if (materiaPrima.getNombre().isEmpty()) {
            Toast.makeText(this, AppResourceIds.codeNombreMP, Toast.LENGTH_LONG).show();
            nombre.requestFocus();
            return;
        }
        Medida medida = (Medida) medidaSpinner.getSelectedItem();
        materiaPrima.setMedida_id(medida.getId());
        // Stored as the inverse of the manual-cost box, matching how loadMateriaPrima set the box.
        materiaPrima.setCostoCalculado(!costoManualBox.isChecked());
        materiaPrima.setControlaStock(controlaStockBox.isChecked());
        materiaPrima.setDescripcion(observacion.getText().toString().trim());
        // The cost field is read whether or not it is enabled.
        materiaPrima.setPrecio(InputUtils.parsePositiveFloat(costo));
        // This is tested before guardar, so a new raw material is logged as an addition and a
        // loaded one as an edit.
        if (materiaPrima.getId() == 0) {
            AnalyticsLogger.logAlta(this, "MateriaPrima");
        }else{
            AnalyticsLogger.logEdicion(this, "MateriaPrima");
        }
        // A zero return from guardar skips the price update, but the screen still closes.
        if (materiaPrima.guardar() != 0) {
            materiaPrima.actualizarPrecio();
        }

        InputUtils.hideKeyboard(this);
        finish();
    }

}
