/*
 * Persisted formula entity with lazily loaded parts: raw-material lines (MateriaPrimaXFormula),
 * intermediate formulas (FormulaXFormula), its Medida and its TipoFormula. CostoCalculado walks
 * both lists, recursing into intermediates, and stores the total in costo, which has no column;
 * precargarVariables runs it. The @MethodName methods turn values into display strings or build
 * Bundles that open the child lists filtered by this formula's id. preBorrar removes dependent
 * rows before deletion, and multiplicarFormula builds a scaled, unsaved copy.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;
import android.os.Bundle;

import com.brimevan.moduloproduccion.AppResourceIds;
import com.brimevan.moduloproduccion.abmFormulasXFormulas;
import com.brimevan.moduloproduccion.abmMateriasPrimasXFormulas;
import com.brimevan.moduloproduccion.abmStockProductos;

import java.util.ArrayList;

import db.entity.ClearableField;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;
import app.model.FieldName;
import app.model.MethodName;
import app.model.NamedValue;
import app.util.PriceFormatter;

@Table("Formulas")
public class Formula extends Entity {
    @Column("cantidad")
    @ColumnType(DOUBLE)
    @FieldName("cantidad")
    private double cantidad;
    @ColumnType(DOUBLE)
    @FieldName("costo")
    private double costo;
    @Column("descripcion")
    @ColumnType(STRING)
    @FieldName("descripcion")
    private String descripcion;
    /**
     * A null value means not loaded. getFormulas queries the database on first use, and
     * setFormulas can preset the list or reset it to null.
     */
    @ClearableField(ARRAYLIST)
    private ArrayList<Entity> formulas;
    @Column("id")
    @ColumnType(INT)
    private int id;
    @Column("TipoFormula_id")
    @ColumnType(INT)
    @FieldName("TipoFormula_id")
    private int idtipo;
    /**
     * Follows the same lazy pattern as formulas, for raw-material lines, through
     * getMaterias_primas.
     */
    @ClearableField(ARRAYLIST)
    private ArrayList<Entity> materias_primas;
    /**
     * Cached Medida for Medida_id; setMedida_id clears it so that getMedida reloads it.
     */
    private Medida medida;
    @Column("Medidas_id")
    @ColumnType(INT)
    private int Medida_id;
    @Column("nombre")
    @ColumnType(STRING)
    @FieldName("nombre")
    private String nombre;
    @Column("precio")
    @ColumnType(DOUBLE)
    @FieldName("precio")
    private double precio;
    @Column("stock")
    @ColumnType(DOUBLE)
    @FieldName("stock")
    private double stock;
    /**
     * Cached TipoFormula for idtipo, cleared by setIdtipo.
     */
    private TipoFormula tipo;

    /**
     * Sums each raw-material line's own CostoCalculado. For each intermediate it adds the cost per
     * produced unit times the quantity used: an intermediate costing 50 that yields 10 units, used
     * at 3, adds 50 / 10 × 3 = 15. Intermediates recurse through their own lists.
     */
    public double CostoCalculado() {
        double total = 0.0d;
        // the component lists only hold entities of these types
        ArrayList<MateriaPrimaXFormula> lineas = (ArrayList<MateriaPrimaXFormula>) (ArrayList) getMaterias_primas();
        for (MateriaPrimaXFormula materiaPrimaXFormula: lineas) {
            total += materiaPrimaXFormula.CostoCalculado();
        }
        ArrayList<FormulaXFormula> intermedias = (ArrayList<FormulaXFormula>) (ArrayList) getFormulas();
        for (FormulaXFormula formulaXFormula :intermedias) {
            total += (formulaXFormula.getFormulaIntermedia().CostoCalculado() / formulaXFormula.getFormulaIntermedia().getCantidad()) * formulaXFormula.getCantidad();
        }
        // The total is stored before returning, so getCosto and costo() show it afterwards.
        setCosto(total);
        return getCosto();
    }

    public void actualizarStock() {
        // Recomputes stock in the database as the sum of this formula's MovimientosStockFormulas
        // quantities. coalesce makes the result 0 rather than null when there are no movements.
        Database.getInstance().execute(
                "update FORMULAS f set stock = (select coalesce(sum(cantidad),0) from MovimientosStockFormulas where Formulas_id = f.id) where id = " + getId());
        // The update changes only the database row, not this object's stock field; releer follows
        // it.
        releer();
    }

    @MethodName("bundleFormulas")
    public Bundle bundleFormulas(Context context) {
        // The keys describe a child list to open. abmClass and clase name the screen and entity
        // classes, filtro holds the SQL condition on this formula's id, and maestro holds the
        // parent id. The context argument is not used.
        Bundle bundle = new Bundle();
        bundle.putString("abmClass", abmFormulasXFormulas.class.getCanonicalName());
        bundle.putString("clase", FormulaXFormula.class.getCanonicalName());
        bundle.putInt("idVista", -9);
        bundle.putString("filtro", "FormulaFinal_id=" + getId());
        bundle.putInt("maestro", getId());
        return bundle;
    }

    @MethodName("bundleMateriasPrimas")
    public Bundle bundleMateriasPrimas(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("abmClass", abmMateriasPrimasXFormulas.class.getCanonicalName());
        bundle.putString("clase", MateriaPrimaXFormula.class.getCanonicalName());
        bundle.putInt("idVista", -8);
        bundle.putString("filtro", "FORMULAS_ID=" + getId());
        bundle.putInt("maestro", getId());
        return bundle;
    }

    @MethodName("bundleStock")
    public Bundle bundleStock(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("abmClass", abmStockProductos.class.getCanonicalName());
        bundle.putString("clase", MovimientosStockProductos.class.getCanonicalName());
        bundle.putInt("idVista", -15);
        bundle.putString("filtro", "Formulas_id =" + getId());
        // Besides the filter, orden carries a newest-first ordering by id with a 500-row limit.
        // subtitulo is set only in this bundle.
        bundle.putString("orden", "id desc limit 500");
        bundle.putInt("subtitulo", 1);
        bundle.putInt("maestro", getId());
        return bundle;
    }

    @MethodName("componentes")
    public String componentes(Context context) {
        // The result looks like "<raw materials label> 3, <intermediates label> 2". The comma
        // appears only when both counts are positive, so intermediates alone give no leading comma
        // and two zero counts give an empty string. Counting loads both lists if they are not
        // loaded yet.
        int cantMaterias = getMaterias_primas().size();
        int cantIntermedias = getFormulas().size();
        String texto = "";
        if (cantMaterias > 0) {
            texto = texto + context.getResources().getString(AppResourceIds.menuMateriasPrimas) + " " + cantMaterias;
        }
        String textoConComa = texto + ((cantMaterias <= 0 || cantIntermedias <= 0) ? "" : ", ");
        if (cantIntermedias <= 0) {
            return textoConComa + "";
        }
        return (textoConComa + context.getResources().getString(AppResourceIds.menuProductosIntermedias)) + " " + cantIntermedias;
    }

    @MethodName("costo")
    public String costo(Context context) {
        return new PriceFormatter(getCosto()).formatCurrency();
    }

    public double getCantidad() {
        return this.cantidad;
    }

    public double getCosto() {
        return this.costo;
    }

    public String getDescripcion() {
        return this.descripcion;
    }

    public ArrayList<Entity> getFormulas() {
        // Queries once by FormulaFinal_id; later calls return the same list until setFormulas
        // replaces it.
        if (this.formulas == null) {
            this.formulas = Database.getInstance().queryWhere(new FormulaXFormula(), "FormulaFinal_id = " + this.id);
        }
        return this.formulas;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getIdClase() {
        return 2;
    }

    public int getIdtipo() {
        return this.idtipo;
    }

    public ArrayList<Entity> getMaterias_primas() {
        // Queries once by FORMULAS_ID, then returns the cached list.
        if (this.materias_primas == null) {
            this.materias_primas = Database.getInstance().queryWhere(new MateriaPrimaXFormula(), "FORMULAS_ID=" + this.id);
        }
        return this.materias_primas;
    }

    public Medida getMedida() {
        // Loads the Medida by Medida_id on the first call and caches the loaded object.
        if (this.medida == null) {
            this.medida = new Medida();
            this.medida.setId(this.Medida_id);
            this.medida = (Medida) Database.getInstance().load(this.medida);
        }
        return this.medida;
    }

    public int getMedida_id() {
        return this.Medida_id;
    }

    public String getNombre() {
        return this.nombre;
    }

    public double getPrecio() {
        return this.precio;
    }

    public double getStock() {
        return this.stock;
    }

    public TipoFormula getTipo() {
        // Loads the TipoFormula by idtipo on the first call; the result stays cached until
        // setIdtipo clears it.
        if (this.tipo == null) {
            this.tipo = new TipoFormula();
            this.tipo.setId(this.idtipo);
            this.tipo = (TipoFormula) Database.getInstance().load(this.tipo);
        }
        return this.tipo;
    }

    @Override
    public int mensajeBorrar() {
        return AppResourceIds.codeBorrarFormula2;
    }

    /**
     * Returns a new unsaved formula (id 0) scaled by factor, with new unsaved component lines, so the
     * original's lines are left as they are. Quantities and price are rounded to two decimals:
     * 2.333 × 3 = 6.999 becomes 7.0.
     */
    public Formula multiplicarFormula(double factor) {
        Formula formula = new Formula();
        // Id 0 marks the copy as unsaved. stock and costo are not copied.
        formula.setId(0);
        formula.setNombre(getNombre() + " copia");
        formula.setDescripcion(getDescripcion());
        formula.setMedida_id(getMedida_id());
        formula.setIdtipo(getIdtipo());
        formula.setCantidad(((double) Math.round((getCantidad() * factor) * 100.0d)) / 100.0d);
        formula.setPrecio(((double) Math.round((getPrecio() * factor) * 100.0d)) / 100.0d);
        ArrayList<Entity> lineas = new ArrayList<>();
        ArrayList<MateriaPrimaXFormula> lineasOriginales = (ArrayList<MateriaPrimaXFormula>) (ArrayList) getMaterias_primas();
        for (MateriaPrimaXFormula materiaPrimaXFormula: lineasOriginales) {
            // Each new line carries only material, measure, memo and scaled quantity, with no id
            // set, so the copy never shares line objects with the original.
            MateriaPrimaXFormula linea = new MateriaPrimaXFormula();
            linea.setMateriaPrima_id(materiaPrimaXFormula.getMateriaPrima_id());
            linea.setMedida_id(materiaPrimaXFormula.getMedida_id());
            linea.setMemo(materiaPrimaXFormula.getMemo());
            linea.setCantidad(((double) Math.round((materiaPrimaXFormula.getCantidad() * factor) * 100.0d)) / 100.0d);
            lineas.add(linea);
        }
        ArrayList<Entity> intermedias = new ArrayList<>();
        ArrayList<FormulaXFormula> intermediasOriginales = (ArrayList<FormulaXFormula>) (ArrayList) getFormulas();
        for (FormulaXFormula formulaXFormula :intermediasOriginales) {
            FormulaXFormula intermedia = new FormulaXFormula();
            intermedia.setIdFormulaIntermedia(formulaXFormula.getIdFormulaIntermedia());
            intermedia.setMemo(formulaXFormula.getMemo());
            intermedia.setCantidad(((double) Math.round((formulaXFormula.getCantidad() * factor) * 100.0d)) / 100.0d);
            intermedias.add(intermedia);
        }
        // Because both lists are preset, the lazy getters do not query the database for the copy's
        // id 0.
        formula.setMaterias_primas(lineas);
        formula.setFormulas(intermedias);
        return formula;
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.exporformulas;
    }

    @Override
    public void posBorrar() {
        Database.getInstance().clearCache();
    }

    @Override
    public NamedValue preAlta(Context context) {
        // An empty NamedValue is returned unless no Medida exists at all; in that case it carries
        // the message text and number 1.
        NamedValue namedValue = new NamedValue();
        if (!Database.getInstance().exists(new Medida())) {
            namedValue.setText(context.getString(AppResourceIds.codeAntesCargarMedida));
            namedValue.setNumber(1);
        }
        return namedValue;
    }

    @Override
    public void preBorrar() {
        // Deletes every row that points at this formula: links where it is the final or the
        // intermediate formula, its raw-material lines, its stock movements and its
        // production-order lines.
        Database.getInstance().deleteAll(Database.getInstance().query(new FormulaXFormula(), "FormulaFinal_id=" + getId(), ""));
        Database.getInstance().deleteAll(Database.getInstance().query(new FormulaXFormula(), "FormulaIntermedia_id=" + getId(), ""));
        Database.getInstance().deleteAll(Database.getInstance().query(new MateriaPrimaXFormula(), "FORMULAS_ID=" + getId(), ""));
        Database.getInstance().deleteAll(Database.getInstance().query(new MovimientosStockProductos(), "Formulas_id =" + getId(), ""));
        Database.getInstance().deleteAll(Database.getInstance().query(new FormulaXOrdenDeProduccion(), "Formulas_id =" + getId(), ""));
    }

    @Override
    public void precargarVariables() {
        // Computing the cost here fills costo, which has no column, so it holds a value after
        // preloading.
        CostoCalculado();
    }

    @MethodName("precio")
    public String precio(Context context) {
        return new PriceFormatter(getPrecio()).formatCurrency();
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeBorrarFormula;
    }

    @MethodName("resultante")
    public String resultante(Context context) {
        return new PriceFormatter(getCantidad()).formatAdaptive() + " " + getMedida().getAb();
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setFormulas(ArrayList<Entity> formulas) {
        this.formulas = formulas;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setIdtipo(int idtipo) {
        this.idtipo = idtipo;
        // Clears the cached tipo so that getTipo loads the one for the new id.
        this.tipo = null;
    }

    public void setMaterias_primas(ArrayList<Entity> materias_primas) {
        this.materias_primas = materias_primas;
    }

    public void setMedida(Medida medida) {
        // Replaces the cached Medida without changing Medida_id, so the stored id and the object
        // can differ.
        this.medida = medida;
    }

    public void setMedida_id(int medida_id) {
        this.Medida_id = medida_id;
        // Clearing the cache makes getMedida load the Medida for the new id.
        this.medida = null;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public void setTipo(TipoFormula tipoFormula) {
        // Like setMedida, this leaves idtipo unchanged.
        this.tipo = tipoFormula;
    }

    @MethodName("stock")
    public String stock(Context context) {
        return new PriceFormatter(getStock()).formatAdaptive() + " " + getMedida().getAb();
    }

    @MethodName("tipo")
    public String tipo(Context context) {
        return getTipo().getNombre();
    }

    @Override
    public String toString() {
        // The result is null when nombre was never set.
        return this.nombre;
    }
}
