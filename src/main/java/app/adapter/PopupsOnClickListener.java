package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import db.entity.Database;
import app.model.ConfigEntry;

import com.brimevan.microproduccionlib.activities.BaseActivity;

/**
 * Handles the button that turns popups on in config entry -1.
 */
class PopupsOnClickListener implements View.OnClickListener
{

    final PopupModeMenuListener owner;

    final AlertDialog dialog;

    PopupsOnClickListener(PopupModeMenuListener owner, AlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ConfigEntry configEntry = new ConfigEntry();
        configEntry.setId(-1);
        configEntry = (ConfigEntry) Database.getInstance().load(configEntry);
        // Negated on purpose: modeChanged is true only if popups were off before, so the refresh
        // below runs only when the mode changes.
        this.owner.owner.modeChanged = !configEntry.isEnabled();
        configEntry.setEnabled(true);
        configEntry.guardar();
        this.dialog.cancel();
        if(this.owner.owner.modeChanged)
        {
            BaseActivity b = (BaseActivity) this.owner.anchorView.getContext();
            b.refresh();
        }
    }
}
