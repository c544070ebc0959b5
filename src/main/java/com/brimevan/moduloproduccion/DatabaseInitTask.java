/*
 * Runs a list query on each of sixteen table types through the Database singleton, one after
 * another, on the AsyncTask worker thread rather than the UI thread. The first three are the
 * generic view, item and option types, and the rest are the production model entities. No result
 * or progress is published, so nothing is handed back to the calling activity.
 */
package com.brimevan.moduloproduccion;

import android.os.AsyncTask;

import db.entity.Database;
import app.model.GenericView;
import app.model.ViewItem;
import app.model.ViewOption;

import com.brimevan.moduloproduccion.modelo.Formula;
import com.brimevan.moduloproduccion.modelo.FormulaXFormula;
import com.brimevan.moduloproduccion.modelo.FormulaXOrdenDeProduccion;
import com.brimevan.moduloproduccion.modelo.Marca;
import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.MateriaPrimaXFormula;
import com.brimevan.moduloproduccion.modelo.Medida;
import com.brimevan.moduloproduccion.modelo.MedidaDeSistema;
import com.brimevan.moduloproduccion.modelo.OrdenDeProduccion;
import com.brimevan.moduloproduccion.modelo.Presentacion;
import com.brimevan.moduloproduccion.modelo.Proveedor;
import com.brimevan.moduloproduccion.modelo.ProveedorXPresentacion;
import com.brimevan.moduloproduccion.modelo.TipoFormula;

/**
 * Raw AsyncTask type, so parameters, progress and result are all plain Object, and doInBackground
 * ignores any arguments passed to execute.
 */
class DatabaseInitTask extends AsyncTask {

    final NavigationActivity owner;

    DatabaseInitTask(NavigationActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Query every entity table once; the results are discarded
        Database.getInstance().listAll(new GenericView());
        // Each call goes through getInstance, and the queries run in this order one at a time, so
        // a slow table delays the ones below it.
        Database.getInstance().listAll(new ViewItem());
        Database.getInstance().listAll(new ViewOption());
        Database.getInstance().listAll(new Medida());
        Database.getInstance().listAll(new MedidaDeSistema());
        Database.getInstance().listAll(new MateriaPrima());
        Database.getInstance().listAll(new Formula());
        Database.getInstance().listAll(new TipoFormula());
        Database.getInstance().listAll(new MateriaPrimaXFormula());
        Database.getInstance().listAll(new FormulaXFormula());
        Database.getInstance().listAll(new Presentacion());
        Database.getInstance().listAll(new Marca());
        Database.getInstance().listAll(new Proveedor());
        Database.getInstance().listAll(new ProveedorXPresentacion());
        Database.getInstance().listAll(new OrdenDeProduccion());
        Database.getInstance().listAll(new FormulaXOrdenDeProduccion());
        return null;
    }
}
