/*
 * Shows whether the app holds the write external storage permission and lets the user ask for it.
 * updatePermissionState sets the status text and disables the request button when the permission
 * is held, enabling it otherwise; before Android 6 it always reports granted. onCreate runs it
 * once, and onRequestPermissionsResult runs it again after a grant for request code 1. A toast
 * reports the outcome of that request.
 */
package com.brimevan.microproduccionlib.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class Permisos extends AppCompatActivity {

  private Toolbar toolbar;
  private Button permissionButton;
  private TextView statusText;

  /**
   * True when the current state of the permission equals the expected value passed in.
   */
  private boolean hasPermission(String permission, int granted) {
    return ContextCompat.checkSelfPermission(getApplicationContext(), permission) == granted;
  }

  final void requestPermission(String permission, int requestCode) {
    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
  }

  public void updatePermissionState() {
    // Runtime permission checks only apply from Android 6 (API 23).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED)) {
        statusText.setText(ResourceIds.permiso_escritura_habilitado);
        permissionButton.setEnabled(false);

      } else {
        statusText.setText(ResourceIds.permiso_escritura_no_habilitado);
        permissionButton.setEnabled(true);
      }
    } else {
      // Before Android 6 the permission is granted at install
      statusText.setText(ResourceIds.permiso_escritura_habilitado);
      permissionButton.setEnabled(false);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_permisos);
    toolbar = (Toolbar) findViewById(IdResources.toolbar);
    permissionButton = (Button) findViewById(IdResources.solicitarpermisos);
    statusText = (TextView) findViewById(IdResources.estado);
    permissionButton.setOnClickListener(new RequestPermissionClickListener(this));
    permissionButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_write, 0, 0, 0);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    setTitle(ResourceIds.menu_permisos);
    // These defaults are overwritten right away by updatePermissionState.
    statusText.setText(ResourceIds.permiso_escritura_habilitado);
    permissionButton.setEnabled(false);
    updatePermissionState();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 1: {
        // An empty results array, as after an interrupted request, shows nothing and changes no
        // state.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(getApplicationContext(), ResourceIds.permiso_escritura_habilitado, Toast.LENGTH_LONG).show();
          // Refreshing now disables the button; after a denial the button stays enabled so the
          // user can ask again.
          updatePermissionState();
        } else if (grantResults.length > 0) {
          Toast.makeText(getApplicationContext(), ResourceIds.permiso_escritura_no_habilitado, Toast.LENGTH_LONG).show();
        }
        break;
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

}
