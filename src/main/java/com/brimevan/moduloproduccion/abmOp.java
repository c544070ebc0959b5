/*
 * Edits a production order as a list of every formula, each with a quantity. populateList merges
 * the order's stored quantities into the full formula list and shows it through
 * FormulaItemAdapter, whose rows hold the quantities the user types. save keeps only rows with a
 * quantity above 0 and rejects an order that has none. It then replaces the order's lines with the
 * kept rows, stamps the current date and the pending state, and writes the order before its lines.
 */
package com.brimevan.moduloproduccion;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import db.entity.Database;
import db.entity.Entity;
import app.util.AnalyticsLogger;
import app.util.InputUtils;

import com.brimevan.moduloproduccion.adapter.FormulaItemAdapter;
import com.brimevan.moduloproduccion.modelo.FormulaXOrdenDeProduccion;
import com.brimevan.moduloproduccion.modelo.OrdenDeProduccion;

import java.sql.Date;
import java.util.ArrayList;

public class abmOp extends AppCompatActivity {
    private Toolbar toolbar;
    private Button saveButton;
    /**
     * Loaded from the "id" extra when editing, otherwise a blank order. populateList and save both
     * read its formula lists.
     */
    private OrdenDeProduccion ordenDeProduccion;
    private TextView titleView;
    private ListView formulasList;

    public void populateList(){
        // formulas0 is the list shown on screen; formulas holds the lines already stored for this
        // order.
        ArrayList<Entity> formulas0 = ordenDeProduccion.getFormulas0();
        ArrayList<Entity> formulas = ordenDeProduccion.getFormulas();
        //paso las cantidades ya cargadas en la orden a la lista completa de fórmulas
        for (FormulaXOrdenDeProduccion f: (ArrayList<FormulaXOrdenDeProduccion>)(ArrayList<?>) formulas0) {
            for (FormulaXOrdenDeProduccion ff: (ArrayList<FormulaXOrdenDeProduccion>)(ArrayList<?>) formulas) {
                // Rows are matched by formula id, so each shown row takes the stored quantity of
                // the same formula. For example, if the order stored formula 7 with 3 units, row 7
                // shows 3 and the other rows keep their own values.
                if(f.getFormula_id()==ff.getFormula_id()) f.setCantidad(ff.getCantidad());
            }
        }
        FormulaItemAdapter formulaItemAdapter = new FormulaItemAdapter(this, formulas0);
        formulasList.setAdapter(formulaItemAdapter);
        // Lets the list take focus before its rows, which hold the quantity inputs.
        formulasList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layout
        setContentView(LayoutRes.activity_abm_op);
        toolbar = findViewById(ResourceIds.toolbar);
        saveButton=findViewById(ResourceIds.guardar);
        titleView=findViewById(ResourceIds.Titulo);
        formulasList=findViewById(ResourceIds.ListView_fxodp);
        setSupportActionBar(toolbar);
        //boton guardar
        saveButton.setOnClickListener(new OpClickListener(this));
        //boton volver
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent i = getIntent();
        int id = i.getIntExtra("id", 0);
        ordenDeProduccion = new OrdenDeProduccion();
        if(id!=0) {
            //si estoy editado tengo el id por parametro así que traigo de la base
            ordenDeProduccion.setId(id);
            ordenDeProduccion= (OrdenDeProduccion) Database.getInstance().load(ordenDeProduccion);
            setTitle(getString(AppResourceIds.codeEditandoOrden)+" "+String.valueOf(id));
            titleView.setText(getString(AppResourceIds.codeEditandoOrden)+" "+String.valueOf(id));
        } else{
            setTitle(getString(AppResourceIds.codeNuevaOrden));
            titleView.setText(AppResourceIds.codeAgregandoOrden);
        }
        populateList();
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
        ArrayList<Entity> formulas = new ArrayList<>();
        boolean seleccione_formula=false;
        // The adapter's items are the objects populateList passed in, so they carry whatever
        // quantities were entered.
        for (int j=0;j<formulasList.getAdapter().getCount();j++){
            FormulaXOrdenDeProduccion formula = (FormulaXOrdenDeProduccion) formulasList.getAdapter().getItem(j);
            if(formula.getCantidad()>0) {
                seleccione_formula=true;
                formulas.add(formula);
            }
        }
        // At least one formula must have a quantity above 0. Otherwise nothing is deleted or saved
        // and the screen stays open.
        if(!seleccione_formula){
            Toast.makeText(this, AppResourceIds.codeSeleccionarCantidadGuardarOrden, Toast.LENGTH_LONG).show();
            return;
        }
        // Removes the lines stored before this edit while getFormulas() still returns them; the
        // next line swaps in the new list.
        Database.getInstance().deleteAll(ordenDeProduccion.getFormulas());
        ordenDeProduccion.setFormulas(formulas);
        // The creation date is set to the current time on every save, edits included.
        ordenDeProduccion.setFechaCreacion(new Date(new java.util.Date().getTime()));
        ordenDeProduccion.setEstado(OrdenDeProduccion.estadoPendiente);
        if(ordenDeProduccion.getId()==0){
            AnalyticsLogger.logAlta(this, "ODP");
        } else {
            AnalyticsLogger.logEdicion(this, "ODP");
        }
        Database.getInstance().deleteAll(ordenDeProduccion.getFormulas());
        long result = ordenDeProduccion.guardar();
        // Lines are written only when guardar returns a nonzero result. Each line is given the
        // order id read after that call.
        if(result!=0) {
            for (FormulaXOrdenDeProduccion form: (ArrayList<FormulaXOrdenDeProduccion>)(ArrayList<?>) ordenDeProduccion.getFormulas()) {
                form.setOrdenDeProduccion_id(ordenDeProduccion.getId());
            }
            Database.getInstance().saveAll(ordenDeProduccion.getFormulas());
        }
        InputUtils.hideKeyboard(this);
        finish();
    }
}
