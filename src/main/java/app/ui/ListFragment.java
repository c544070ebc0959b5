package app.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ItemAdapter;
import app.model.NamedValue;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;
import db.entity.Database;
import db.entity.Entity;

import java.util.ArrayList;

/**
 * Generic list panel. Its arguments name the listed entity class (clase), the GenericView whose
 * items and options give the columns and actions (idVista) and the editor the add button starts
 * (abmClass). The rows are read again every time the panel resumes, so an editor's changes show
 * when it closes.
 */
public class ListFragment extends Fragment {

    private ListView listView;
    private EditText searchField;
    private View addButton;
    ItemAdapter adapter;

    /**
     * An empty instance of the listed class, used for the queries and its class hooks.
     */
    private Entity entity;
    private String abmClass;
    private int idVista;
    /**
     * Id of the row whose child list this is, or 0. Passed to the editor and to the class hooks.
     */
    private int maestro;
    private int subtitulo;
    private int limite;
    private int avisoLimite;
    private int scrollIndex = 0;
    private int scrollTop = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_list, container, false);
        listView = (ListView) view.findViewById(IdResources.ListView_Generico);
        searchField = (EditText) view.findViewById(IdResources.Search);
        addButton = view.findViewById(IdResources.agregar);

        Bundle arguments = getArguments();
        try {
            entity = (Entity) Class.forName(arguments.getString("clase")).newInstance();
        } catch (Exception e) {
            System.out.println("Microerror" + e.toString());
        }
        abmClass = arguments.getString("abmClass", "");
        idVista = arguments.getInt("idVista");
        maestro = arguments.getInt("maestro");
        subtitulo = arguments.getInt("subtitulo");
        limite = arguments.getInt("limite");
        avisoLimite = arguments.getInt("avisoLimite");

        // The add button shows by default only when there is an editor to start.
        addButton.setVisibility(arguments.getBoolean("agregar", !abmClass.isEmpty()) ? View.VISIBLE : View.GONE);
        addButton.setOnClickListener(new AddClickListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    /**
     * Reads the rows, either from the class's own item list (items = 1) or with the panel's filter
     * and order, and keeps the search text and the saved scroll position.
     */
    private void loadItems() {
        Bundle arguments = getArguments();
        ArrayList<Entity> rows;
        if (arguments.getInt("items") == 1) {
            rows = entity.getItemsPersistentes(getActivity(), 1, maestro);
        } else {
            rows = Database.getInstance().query(entity, arguments.getString("filtro", ""), arguments.getString("orden", ""));
        }
        adapter = new ItemAdapter(getActivity(), rows, idVista, this);
        listView.setAdapter(adapter);
        if (searchField.getText().length() > 0) {
            adapter.filter(searchField.getText().toString());
        }
        listView.setSelectionFromTop(scrollIndex, scrollTop);
        if (subtitulo != 0) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(entity.getSubtitulo(getActivity(), subtitulo, maestro));
        }
    }

    /**
     * Keeps the first visible row and its offset, so the list comes back to them when it reloads.
     */
    public void saveScrollPosition() {
        scrollIndex = listView.getFirstVisiblePosition();
        View first = listView.getChildAt(0);
        scrollTop = first == null ? 0 : first.getTop() - listView.getPaddingTop();
    }

    /**
     * Starts the editor for a new row, unless the class's preAlta stops it or the free version's
     * row limit is reached.
     */
    final void add() {
        Context context = getActivity();
        NamedValue result = entity.preAlta(context);
        if (result.getNumber() == 1) {
            Toast.makeText(context, result.getText(), Toast.LENGTH_LONG).show();
            return;
        }
        // Without the pro licence, which only Licencias stores after a purchase, a list with a
        // limit takes no more rows than that.
        if (limite > 0 && !hasLicense() && Database.getInstance().count2(entity) >= limite) {
            Toast.makeText(context, getString(ResourceIds.necesitaLicencia) + " " + getString(avisoLimite), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Intent intent = new Intent(context, Class.forName(abmClass));
            intent.putExtra("id", 0);
            intent.putExtra("maestro", maestro);
            saveScrollPosition();
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            System.out.println("Microerror" + e.toString());
        }
    }

    private boolean hasLicense() {
        return getActivity().getSharedPreferences(getString(ResourceIds.sharedpref), Context.MODE_PRIVATE)
                .getInt(getString(ResourceIds.clavelicenciapro), 0) == 1;
    }
}
