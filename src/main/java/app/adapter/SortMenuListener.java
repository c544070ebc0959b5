/*
 * Handles the sort menu item by showing a dialog whose list offers the section's order items
 * through a SortDropdownAdapter. That adapter also receives the dialog and the adapter to sort.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.res.IdResources;
import app.res.LayoutIds;
import db.entity.Entity;

import java.util.ArrayList;

class SortMenuListener implements MenuItem.OnMenuItemClickListener
{

    final ItemAdapter owner;

    final View anchorView;

    final ViewGroup parent;

    /**
     * Handed on to SortDropdownAdapter, while owner supplies only the context and the section.
     */
    final ItemAdapter list;

    SortMenuListener(ItemAdapter owner, View anchorView, ViewGroup parent, ItemAdapter list)
    {
        this.owner = owner;
        this.anchorView = anchorView;
        this.parent = parent;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this.anchorView.getContext()).create();
        // Inflated without attaching to parent, so parent only supplies layout parameters for the
        // dialog's view.
        View dialogView = LayoutInflater.from(this.owner.context).inflate(LayoutIds.ordenar, this.parent, false);
        ListView listView = dialogView.findViewById(IdResources.ListView_Ordenar);
        ArrayList<Entity> newList = owner.section.getOrderItems();
        listView.setAdapter(new SortDropdownAdapter(anchorView.getContext(), newList, alertDialog, this.list));
        alertDialog.setView(dialogView);
        alertDialog.show();
        // Returns false, so the click is not marked as consumed here.
        return false;
    }
}
