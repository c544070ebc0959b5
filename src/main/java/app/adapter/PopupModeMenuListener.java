/*
 * Handles the menu item that picks the navigation mode. It inflates the modonavegacion layout into
 * a new dialog and gives the dialog's two buttons listeners that store the choice and close it.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;

class PopupModeMenuListener implements MenuItem.OnMenuItemClickListener
{

    final ItemAdapter owner;

    final View anchorView;

    final ViewGroup parent;

    PopupModeMenuListener(ItemAdapter owner, View anchorView, ViewGroup parent)
    {
        this.owner = owner;
        this.anchorView = anchorView;
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this.anchorView.getContext()).create();
        // The view is inflated with parent but without attaching, so parent only supplies layout
        // parameters and the dialog owns the view.
        View dialogView = LayoutInflater.from(this.owner.context).inflate(LayoutIds.modonavegacion, this.parent, false);
        Button simple = dialogView.findViewById(IdResources.sinpopups);
        Button popups = dialogView.findViewById(IdResources.conpopups);
        simple.setText(ResourceIds.mnsimple);
        popups.setText(ResourceIds.mnpopups);
        // Each button listener gets this object so it can reach the adapter's modeChanged flag and
        // the anchor view's activity.
        simple.setOnClickListener(new PopupsOffClickListener(this, alertDialog));
        popups.setOnClickListener(new PopupsOnClickListener(this, alertDialog));
        alertDialog.setView(dialogView);
        alertDialog.show();
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
