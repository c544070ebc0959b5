/*
 * Registers one positive stock entry for a raw material from the purchases screen. loadSpinners
 * fills two spinners: one for the movement type and one for the materials listed from the
 * database. saveMovimiento reads both and the quantity field into the movimientoStock field, saves
 * it, and then closes the activity. loadSpinners must run after onCreate has bound the views.
 */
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

import app.adapter.SimpleItemAdapter;
import db.entity.Database;
import app.util.InputUtils;
import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.MovimientosStock;

import java.util.Date;

/**
 * Registro rapido de stock de MATERIAS PRIMAS para Compras:
 *  - Ingreso Simple (solo cantidad + producto/MP)
 *  - Compra (ingreso positivo + observacion de compra)
 *
 * Reutiliza el layout activity_abm_stock_vc, el mismo usado por Ventas y Compras.
 * La cantidad ingresada es positiva en ambos modos.
 */
public class abmStockCompras extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;
    TextView medidaView;
    private EditText cantidadField;
    private Button saveButton;
    private Spinner tipoSpinner;
    Spinner entidadSpinner;
    private TextView entidadLabel;

    private MovimientosStock movimientoStock;

    public void loadSpinners() {
        // The order of this array sets the positions that saveMovimiento switches on: 0 is simple
        // entry and 1 is purchase.
        String[] tipos = {
                getString(AppResourceIds.codeComprasIngresoSimple),
                getString(AppResourceIds.codeComprasCompra),
        };
        ArrayAdapter<String> tiposAdapter =
                new ArrayAdapter<>(this, LayoutRes.simple_spinner, tipos);
        tiposAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown);
        tipoSpinner.setAdapter(tiposAdapter);

        SimpleItemAdapter entidadAdapter = new SimpleItemAdapter(this,
                Database.getInstance().query(new MateriaPrima(),
                        "controlastock = TRUE", "upper(nombre)"));
        entidadSpinner.setAdapter(entidadAdapter);
        // Selecting position 0 makes getSelectedItem below return the first material, so the unit
        // label is filled before the user picks one.
        entidadSpinner.setSelection(0);
        entidadSpinner.setOnItemSelectedListener(new StockComprasSpinnerListener(this));

        // Needs at least one material in the query result, because getSelectedItem has nothing to
        // cast when the adapter is empty.
        medidaView.setText(((MateriaPrima) entidadSpinner.getSelectedItem()).getMedida().getAb());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rest of onCreate depends on this layout having spinnerEntidad and TVEntidad, because
        // those views are looked up and used with no null check.
        setContentView(LayoutRes.activity_abm_stock_vc);

        toolbar = findViewById(ResourceIds.toolbar);
        saveButton = findViewById(ResourceIds.guardar);

        titleView = findViewById(ResourceIds.Titulo);
        medidaView = findViewById(ResourceIds.Medida);
        cantidadField = findViewById(ResourceIds.Cantidad);
        tipoSpinner = findViewById(ResourceIds.spinnerTipo);
        entidadSpinner = findViewById(ResourceIds.spinnerEntidad);
        entidadLabel = findViewById(ResourceIds.TVEntidad);

        entidadLabel.setText(AppResourceIds.generalProducto);

        setSupportActionBar(toolbar);
        saveButton.setOnClickListener(new StockComprasClickListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle(AppResourceIds.menuCompraseIngresos);
        titleView.setText(AppResourceIds.codeAgregarMovStock);

        // The single movement object is filled only by a successful saveMovimiento, which then
        // finishes the activity.
        movimientoStock = new MovimientosStock();

        // Runs last because it uses tipoSpinner, entidadSpinner and medidaView, which are assigned
        // above.
        loadSpinners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow closes the screen without saving anything.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Guarda el movimiento de stock de la MP. La cantidad se ingresa como positiva en ambos
     * modos (Ingreso Simple y Compra).
     *
     * Si el campo {@link #cantidadField} no tiene una cantidad valida muestra Toast
     * {@code codeNoSePudoGuardarCantidadPositiva}.
     */
    public void saveMovimiento() {
        String observacion;
        // With an ArrayAdapter the item id equals the position, so these cases follow the array
        // order in loadSpinners.
        switch ((int) tipoSpinner.getSelectedItemId()) {
            case 0:
                // "Ingreso Simple"
                observacion = getString(AppResourceIds.codeComprasIngresoManual);
                break;
            case 1:
                // "Compra"
                observacion = getString(AppResourceIds.codeComprasCompraMP);
                break;
            default:
                observacion = "";
        }

        // On invalid input this returns early without saving, so the screen stays open for the
        // user to correct the quantity.
        if (InputUtils.isBlankOrNonPositive(cantidadField)) {
            Toast.makeText(this, AppResourceIds.codeNoSePudoGuardarCantidadPositiva, Toast.LENGTH_LONG).show();
            return;
        }
        movimientoStock.setCantidad(InputUtils.parsePositiveFloat(cantidadField));

        Date fecha = new Date();
        // Stores the current instant as epoch milliseconds wrapped in java.sql.Date.
        movimientoStock.setFecha(new java.sql.Date(fecha.getTime()));

        // Ambos modos (Ingreso Simple y Compra) son ingresos -> cantidad positiva (sin signo invertido).
        movimientoStock.setMateriasPrimas_id(((MateriaPrima) entidadSpinner.getSelectedItem()).getId());
        movimientoStock.setObservacion(observacion);

        // The save happens before hideKeyboard and finish, so the screen closes only after the
        // movement has been stored.
        movimientoStock.guardar();
        InputUtils.hideKeyboard(this);

        finish();
    }
}
