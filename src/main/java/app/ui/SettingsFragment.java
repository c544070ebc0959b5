/*
 * Builds the settings panel from fragment_settings and wires each section button to a small
 * listener that calls back into this fragment. Five buttons start activity screens through
 * openScreen, while share and rate both use the urlApp string. Which buttons show is decided once,
 * when the view is created, from boolean arguments the host puts in the bundle.
 */
package app.ui;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimevan.microproduccionlib.activities.ConfiguracionAPP;
import com.brimevan.microproduccionlib.activities.ImpresoraTermica;
import com.brimevan.microproduccionlib.activities.Licencias;
import com.brimevan.microproduccionlib.activities.Permisos;
import com.brimevan.microproduccionlib.activities.Respaldo;

import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * Settings panel: one button per section, each shown only when its argument is true.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(LayoutIds.fragment_settings, container, false);
        // No screen exists for testlab, so its button stays hidden.
        view.findViewById(IdResources.testlab).setVisibility(View.GONE);
        // The string argument is the bundle key for each button, so it must match the key the host
        // puts in the arguments.
        setupButton(view, IdResources.configuracion, "configuracion", new OpenScreenClickListener(this, ConfiguracionAPP.class));
        setupButton(view, IdResources.licencias, "licencias", new OpenScreenClickListener(this, Licencias.class));
        setupButton(view, IdResources.respaldos, "respaldos", new OpenScreenClickListener(this, Respaldo.class));
        setupButton(view, IdResources.permisos, "permisos", new OpenScreenClickListener(this, Permisos.class));
        setupButton(view, IdResources.printer, "printer", new OpenScreenClickListener(this, ImpresoraTermica.class));
        setupButton(view, IdResources.shareapp, "share", new ShareAppClickListener(this));
        setupButton(view, IdResources.rateapp, "rate", new RateAppClickListener(this));
        return view;
    }

    private void setupButton(View view, int id, String argument, View.OnClickListener listener) {
        View button = view.findViewById(id);
        // A key absent from the arguments reads as false, so a section stays hidden unless its
        // flag is set; getArguments must not be null here.
        button.setVisibility(getArguments().getBoolean(argument) ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    final void openScreen(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    /**
     * Shares the app's store address as text.
     */
    final void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // No chooser is wrapped round the intent, so the system's usual handling of ACTION_SEND
        // picks the target app.
        intent.putExtra(Intent.EXTRA_TEXT, getString(ResourceIds.urlApp));
        startActivity(intent);
    }

    /**
     * Opens the app's store address, where it can be rated.
     */
    final void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(ResourceIds.urlApp))));
    }
}
