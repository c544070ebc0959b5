package com.brimevan.moduloproduccion;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import db.entity.Database;
import app.model.ConfigEntry;
import app.util.InputUtils;
import com.brimevan.moduloproduccion.modelo.Formula;
import com.brimevan.moduloproduccion.modelo.MovimientosStockProductos;

import java.util.Date;

/**
 * Stock movement screen for one product formula, picked by the "maestro" intent extra. It records
 * an exit, an entry or an inventory adjustment.
 */
public class abmStockProductos extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView medidaView;
    private EditText cantidadField;
    private Button saveButton;
    private Spinner tipoSpinner;

    private Formula formula;
    private MovimientosStockProductos movimientoStock;
    private int formulaId;

    public void loadSpinners() {
        // Exit comes first here, unlike the raw-material screen. The case numbers in
        // saveMovimiento depend on this order: 0 exit, 1 entry, 2 inventory.
        String[] tipos = {getString(AppResourceIds.codeEgreso), getString(AppResourceIds.codeIngreso), getString(AppResourceIds.codeInventario)};
        ArrayAdapter<String> tiposAdapter = new ArrayAdapter<>(this, LayoutRes.simple_spinner, tipos);
        tiposAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown);
        tipoSpinner.setAdapter(tiposAdapter);

        medidaView.setText(formula.getMedida().getAb());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abm_stock);

        toolbar = findViewById(ResourceIds.toolbar);
        saveButton = findViewById(ResourceIds.guardar);

        titleView = findViewById(ResourceIds.Titulo);
        medidaView = findViewById(ResourceIds.Medida);
        cantidadField = findViewById(ResourceIds.Cantidad);
        tipoSpinner = findViewById(ResourceIds.spinnerTipo);

        setSupportActionBar(toolbar);
        saveButton.setOnClickListener(new StockProductosClickListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Defaults to 0 when the extra is absent. The loaded formula supplies the title, the unit
        // and the stock used by the exit and inventory math.
        formulaId = getIntent().getIntExtra("maestro", 0);
        formula = new Formula();
        formula.setId(formulaId);
        formula = (Formula) Database.getInstance().load(formula);

        setTitle(formula.getNombre());

        titleView.setText(AppResourceIds.codeAgregarMovStock);

        movimientoStock = new MovimientosStockProductos();

        loadSpinners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Guarda el movimiento de stock del producto segun el tipo elegido:
     *
     * <ul>
     *     <li>EGRESO (indice 0) -> chequeo de stock + observacion
     *         {@code codeEgresoManual}; la cantidad se guarda en negativo.</li>
     *     <li>INGRESO (indice 1) -> observacion {@code codeComprasIngresoManual}.</li>
     *     <li>INVENTARIO (indice 2) -> observacion {@code codeCompensacionPorInventario};
     *         se guarda {@code cantidadIngresada - stockActual}.</li>
     * </ul>
     *
     * <p>El chequeo de stock se ejecuta SOLO en la rama EGRESO
     * y solo cuando la configuracion con id 1 esta desactivada; si la cantidad supera
     * el stock muestra Toast {@code codeNoSePudoGuardarFormulaSinStock}.
     *
     * <p>Si el campo {@link #cantidadField} no tiene una cantidad valida muestra
     * Toast {@code codeNoSePudoGuardarCantidadPositiva}.
     */
    public void saveMovimiento() {
        // Starts empty, so an index outside 0 to 2 stores an empty note.
        String descripcion = "";
        switch ((int) tipoSpinner.getSelectedItemId()) {
            case 0:
                // EGRESO -> "Egreso Manual".
                descripcion = getString(AppResourceIds.codeEgresoManual);
                break;
            case 1:
                descripcion = getString(AppResourceIds.codeComprasIngresoManual);
                break;
            case 2:
                // Compensacion por inventario fisico.
                descripcion = getString(AppResourceIds.codeCompensacionPorInventario);
                break;
        }

        // Blank, zero and negative input is rejected before the type-specific math runs.
        if (InputUtils.isBlankOrNonPositive(cantidadField)) {
            Toast.makeText(this, AppResourceIds.codeNoSePudoGuardarCantidadPositiva, Toast.LENGTH_LONG).show();
            cantidadField.requestFocus();
            return;
        }
        movimientoStock.setCantidad(InputUtils.parsePositiveFloat(cantidadField));
        // ArrayAdapter item ids equal positions. Index 0 is the exit here.
        switch ((int) tipoSpinner.getSelectedItemId()) {
            case 0:
                // EGRESO
                if (!ConfigEntry.isEnabledById(1)) {
                    // Compares the positive amount, before negation, with the stock loaded in
                    // onCreate. An equal amount passes.
                    if (movimientoStock.getCantidad() > formula.getStock()) {
                        Toast.makeText(this, AppResourceIds.codeNoSePudoGuardarFormulaSinStock, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Example: an input of 4 is saved as -4.
                movimientoStock.setCantidad(movimientoStock.getCantidad() * -1);
                break;
            case 2:
                // INVENTARIO: la cantidad ingresada representa el stock real fisico. Se
                // guarda la diferencia entre el real y el actual (negativa si falta).
                movimientoStock.setCantidad(movimientoStock.getCantidad() - formula.getStock());
                break;
            // An entry keeps the positive quantity unchanged.
            default:
        }
        Date fecha = new Date();
        movimientoStock.setFecha(new java.sql.Date(fecha.getTime()));

        movimientoStock.setFormula_id(formula.getId());
        movimientoStock.setObservacion(descripcion);

        // Saves before closing. The early returns above leave nothing stored.
        movimientoStock.guardar();
        InputUtils.hideKeyboard(this);

        finish();
    }
}
