package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import db.entity.Database;
import app.model.ConfigEntry;

import com.brimevan.microproduccionlib.activities.BaseActivity;

/**
 * Handles the button that turns popups off in config entry -1.
 */
class PopupsOffClickListener implements View.OnClickListener
{

    final PopupModeMenuListener owner;

    final AlertDialog dialog;

    PopupsOffClickListener(PopupModeMenuListener owner, AlertDialog dialog)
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
        // modeChanged ends up true only if popups were on before, so the activity is refreshed only
        // when switching off actually changes the mode.
        this.owner.owner.modeChanged = configEntry.isEnabled();
        configEntry.setEnabled(false);
        configEntry.guardar();
        this.dialog.cancel();
        if(this.owner.owner.modeChanged)
        {
            BaseActivity b = (BaseActivity) this.owner.anchorView.getContext();
            b.refresh();
        }
    }
}
