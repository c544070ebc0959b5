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
import app.model.ConfigEntry;
import app.util.InputUtils;
import com.brimevan.moduloproduccion.modelo.Formula;
import com.brimevan.moduloproduccion.modelo.MovimientosStockProductos;

import java.util.Date;

/**
 * Registro rapido de stock de PRODUCTOS (formulas) para Ventas:
 *  - Egreso Simple
 *  - Venta
 *
 * Comparte el layout activity_abm_stock_vc y el mismo flujo que abmStockCompras,
 * pero con movimientos {@link MovimientosStockProductos} y objetos {@link Formula}.
 */
public class abmStockVentas extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;
    TextView medidaView;
    private EditText cantidadField;
    private Button saveButton;
    private Spinner tipoSpinner;
    Spinner entidadSpinner;
    private TextView entidadLabel;

    private MovimientosStockProductos movimientoStock;

    /**
     * Fills the type spinner and the formula spinner, then shows the unit of the preselected
     * formula. Index 0 is the simple exit and 1 is the sale, matching saveMovimiento.
     */
    public void loadSpinners() {
        String[] tipos = {
                getString(AppResourceIds.codeEgresoSimple),
                getString(AppResourceIds.codeVenta),
        };
        ArrayAdapter<String> tiposAdapter =
                new ArrayAdapter<>(this, LayoutRes.simple_spinner, tipos);
        tiposAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown);
        tipoSpinner.setAdapter(tiposAdapter);

        SimpleItemAdapter entidadAdapter = new SimpleItemAdapter(this,
                Database.getInstance().query(new Formula(), ""
                        , "upper(nombre)"));
        entidadSpinner.setAdapter(entidadAdapter);
        entidadSpinner.setSelection(0);
        entidadSpinner.setOnItemSelectedListener(new StockVentasItemListener(this));

        // This reads the unit of the first row, so there must be at least one formula.
        medidaView.setText(((Formula) entidadSpinner.getSelectedItem()).getMedida().getAb());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        saveButton.setOnClickListener(new StockVentasClickListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle(AppResourceIds.menuVentasyEgresos);
        titleView.setText(AppResourceIds.codeAgregarMovStock);

        // There is one movement object per screen. The activity closes after saving, so it is
        // stored at most once.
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
     * Guarda el movimiento de stock del producto. La operacion es siempre un egreso: se
     * descuenta del stock anterior.
     *
     * Spinner: indice 0 = "Egreso Simple", indice 1 = "Venta".
     *  - Observacion "Egreso Simple": {@code codeEgresoManual}.
     *  - Observacion "Venta": {@code codeVentaDeProductos}.
     *
     * Chequeo de stock: aplica para ambos casos 0 y 1 (no por tipo).
     */
    public void saveMovimiento() {
        String observacion;
        // ArrayAdapter item ids equal positions, so the cases follow the order of the types set in
        // loadSpinners.
        switch ((int) tipoSpinner.getSelectedItemId()) {
            case 0:
                // "Egreso Simple" - observacion "Egreso Manual".
                observacion = getString(AppResourceIds.codeEgresoManual);
                break;
            case 1:
                // "Venta" - observacion "Venta de productos".
                observacion = getString(AppResourceIds.codeVentaDeProductos);
                break;
            default:
                observacion = "";
        }

        // Blank, zero and negative input is rejected before the stock check and the negation.
        if (InputUtils.isBlankOrNonPositive(cantidadField)) {
            Toast.makeText(this, AppResourceIds.codeNoSePudoGuardarCantidadPositiva, Toast.LENGTH_LONG).show();
            return;
        }
        movimientoStock.setCantidad(InputUtils.parsePositiveFloat(cantidadField));

        // Chequeo de stock negativo: para ambos casos (0 y 1) bloquea si la cantidad
        // supera el stock actual y la configuracion no permite stock negativo.
        if (!ConfigEntry.isEnabledById(1)) {
            // Runs before negation, comparing the positive amount with the stock of the selected
            // formula. An equal amount passes, e.g. 5 out of 5.
            if (movimientoStock.getCantidad() > ((Formula) entidadSpinner.getSelectedItem()).getStock()) {
                Toast.makeText(this, AppResourceIds.codeNoSePudoGuardarFormulaSinStock, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Both types are exits, e.g. an input of 3 is saved as -3.
        movimientoStock.setCantidad(movimientoStock.getCantidad() * -1);

        Date fecha = new Date();
        // Today's date, taken from the current time in milliseconds.
        movimientoStock.setFecha(new java.sql.Date(fecha.getTime()));

        movimientoStock.setFormula_id(((Formula) entidadSpinner.getSelectedItem()).getId());
        movimientoStock.setObservacion(observacion);
        // Se guarda el indice del spinner como tipoMovimiento.
        movimientoStock.setTipoMovimiento((int) tipoSpinner.getSelectedItemId());

        // Saves before closing. The early returns above leave nothing stored.
        movimientoStock.guardar();
        InputUtils.hideKeyboard(this);

        finish();
    }
}
