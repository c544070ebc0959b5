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
import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.MovimientosStock;

import java.util.Date;

/**
 * Stock movement screen for one raw material, picked by the "maestro" intent extra. It records an
 * entry, an exit or an inventory adjustment.
 */
public class abmStockMateriasPrimas extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView medidaView;
    private EditText cantidadField;
    private Button saveButton;
    private Spinner tipoSpinner;

    private MateriaPrima materiaPrima;
    private MovimientosStock movimientoStock;
    private int maestroId;

    /**
     * The order of the types must match the case numbers in saveMovimiento: 0 entry, 1 exit, 2
     * inventory.
     */
    public void loadSpinners() {
        String[] tipos = {
                getString(AppResourceIds.codeIngreso), getString(AppResourceIds.codeEgreso),
                getString(AppResourceIds.codeInventario),
        };
        ArrayAdapter<String> tiposAdapter = new ArrayAdapter<>(this, LayoutRes.simple_spinner, tipos);
        tiposAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown);
        tipoSpinner.setAdapter(tiposAdapter);

        medidaView.setText(materiaPrima.getMedida().getAb());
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
        saveButton.setOnClickListener(new StockMateriasPrimasClickListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Defaults to 0 when the extra is absent. The loaded material supplies the title, the unit
        // and the current stock used by the exit and inventory math.
        maestroId = getIntent().getIntExtra("maestro", 0);
        materiaPrima = new MateriaPrima();
        materiaPrima.setId(maestroId);
        materiaPrima = (MateriaPrima) Database.getInstance().load(materiaPrima);

        setTitle(materiaPrima.getNombre());

        titleView.setText(AppResourceIds.codeAgregarMovStock);

        movimientoStock = new MovimientosStock();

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
     * Guarda el movimiento de stock de la materia prima segun el tipo elegido:
     *
     * <ul>
     *     <li>INGRESO -> observacion {@code codeComprasIngresoManual}, cantidad positiva.</li>
     *     <li>EGRESO -> observacion {@code codeEgresoManual}, cantidad negativa.</li>
     *     <li>INVENTARIO -> observacion {@code codeCompensacionPorInventario}; se guarda la
     *         diferencia entre la cantidad ingresada y el stock actual.</li>
     * </ul>
     *
     * <p>El chequeo de stock se ejecuta solo para EGRESO y solo cuando la
     * configuracion con id 1 esta desactivada; si la cantidad supera el stock muestra
     * Toast {@code codeCantidadSuperaStockMP}.
     *
     * <p>Si el campo {@link #cantidadField} no tiene una cantidad valida muestra
     * Toast {@code codeNoSePudoGuardarCantidadPositiva}.
     */
    public void saveMovimiento() {
        String observacion;
        // ArrayAdapter item ids equal positions, so the cases follow the order of the types set in
        // loadSpinners.
        switch ((int) tipoSpinner.getSelectedItemId()) {
            case 0:
                // INGRESO -> "Ingreso Manual".
                observacion = getString(AppResourceIds.codeComprasIngresoManual);
                break;
            case 1:
                // EGRESO -> "Egreso Manual".
                observacion = getString(AppResourceIds.codeEgresoManual);
                break;
            case 2:
                // INVENTARIO -> "Compensación por inventario".
                observacion = getString(AppResourceIds.codeCompensacionPorInventario);
                break;
            default:
                observacion = "";
        }

        // This runs before the type-specific math, so exit and inventory always start from a
        // positive count.
        if (InputUtils.isBlankOrNonPositive(cantidadField)) {
            Toast.makeText(this, AppResourceIds.codeNoSePudoGuardarCantidadPositiva, Toast.LENGTH_LONG).show();
            cantidadField.requestFocus();
            return;
        }
        movimientoStock.setCantidad(InputUtils.parsePositiveFloat(cantidadField));

        // The sign and amount are fixed here; the first switch only picks the note.
        switch ((int) tipoSpinner.getSelectedItemId()) {
            case 1:
                // EGRESO
                if (!ConfigEntry.isEnabledById(1)) {
                    // Compares the positive amount, before negation, with the stock loaded in
                    // onCreate. An equal amount passes, e.g. 10 out of 10.
                    if (movimientoStock.getCantidad() > materiaPrima.getCantidad()) {
                        Toast.makeText(this, AppResourceIds.codeCantidadSuperaStockMP, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Exits are stored negative, e.g. an input of 4 is saved as -4.
                movimientoStock.setCantidad(movimientoStock.getCantidad() * -1);
                break;
            case 2:
                // INVENTARIO: la cantidad ingresada representa el stock real fisico. Se
                // guarda la diferencia entre el real y el actual (negativa si falta).
                movimientoStock.setCantidad(movimientoStock.getCantidad() - materiaPrima.getCantidad());
                break;
            default: // INGRESO
                break;
        }

        Date fecha = new Date();
        // Today's date, taken from the current time in milliseconds.
        movimientoStock.setFecha(new java.sql.Date(fecha.getTime()));

        movimientoStock.setMateriasPrimas_id(materiaPrima.getId());
        movimientoStock.setObservacion(observacion);

        // Saves before closing. The early returns above leave nothing stored.
        movimientoStock.guardar();
        InputUtils.hideKeyboard(this);

        finish();
    }
}
