package com.brimevan.microproduccionlib.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;
import db.entity.Database;
import app.model.ConfigEntry;
import app.util.InputUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Pantalla de configuración de la aplicación.
 * <p>Muestra una lista con las opciones configurables de la aplicación</p>
 */
public class ConfiguracionAPP extends AppCompatActivity {
  /*
  Toolbar
  */
  private Toolbar toolbar;
  /*
  Contenedor donde se deben agregar las filas de configuración
  */
  private LinearLayout contentLayout;
  /*
  Lista de las diferentes opciones de configuración.
  */
  ArrayList<SettingItem> settings;
  /*
  Botón guardar
  */
  private Button saveButton;

  /**
   * Guarda el estado de los interruptores en la configuración y cierra la pantalla.
   */
  final void saveSettings() {
    for (SettingItem settingItem : settings) {
      ConfigEntry entry = new ConfigEntry();
      entry.setId(settingItem.id);
      entry = (ConfigEntry) Database.getInstance().load(entry);
      switch (settingItem.type) {
        case 1:
          break;
        case 2:
          break;
        case 3:
          break;
        case 4:
          entry.setEnabled(settingItem.switchView.isChecked());
          entry.guardar();
          break;
      }
    }
    InputUtils.hideKeyboard(this);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_configuracionapp);
    toolbar = (Toolbar) findViewById(IdResources.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    setTitle(ResourceIds.configuraci_n);
    LayoutInflater rowInflater = LayoutInflater.from(this);
    contentLayout = (LinearLayout) findViewById(IdResources.contenedor);
    settings = new ArrayList<>();
    ArrayList<ConfigEntry> entries = (ArrayList<ConfigEntry>) (ArrayList) Database.getInstance().listAll(new ConfigEntry());
    for (ConfigEntry entry : entries) {
      SettingItem settingItem = new SettingItem();
      settingItem.id = entry.getId();
      settingItem.type = entry.getTipo();
      settingItem.title = entry.getTitle();
      settingItem.summary = entry.getSummary();
      settingItem.description = entry.getDescription();
      settingItem.position = entry.getPosition();
      settingItem.code = entry.getCode();
      settingItem.lastModified = entry.getLastModified();
      settingItem.enabled = entry.isEnabled();
      settings.add(settingItem);
    }
    for (SettingItem settingItem : settings) {
      switch (settingItem.type) {
        case 1:
          break;
        case 2:
          break;
        case 3:
          break;
        case 4:
          TableRow filaSwitch = (TableRow) rowInflater.inflate(LayoutIds.generico_tablerow_switch_opcion_config, null);
          TextView tvTitulo = (TextView) filaSwitch.findViewById(IdResources.titulo);
          TextView tvDescripcion = (TextView) filaSwitch.findViewById(IdResources.descripcion);
          Switch switchSelector = (Switch) filaSwitch.findViewById(IdResources.selector);

          // Los textos se guardan como nombres de recursos string
          int tituloID = getResources().getIdentifier(settingItem.title, "string", getPackageName());
          tvTitulo.setText(tituloID);
          int descripcionID = getResources().getIdentifier(settingItem.summary, "string", getPackageName());
          tvDescripcion.setText(descripcionID);

          switchSelector.setChecked(settingItem.enabled);
          contentLayout.addView(filaSwitch);
          settingItem.switchView = switchSelector;
          break;
      }
    }
    saveButton = (Button) findViewById(IdResources.guardar);
    saveButton.setOnClickListener(new SaveButtonListener(this));
  }

  /**
   * Llamado cuando el usuario ha realizado una selección en el menú de opciones.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Representa cada item de la lista asociada al descriptor
   */
  static class SettingItem {
    /**
     * ID interno del registro
     */
    int id;
    /**
     * Tipo de opción; solo el tipo 4 se muestra como interruptor.
     */
    int type;
    String code;
    String title;
    String description;
    String summary;
    int position;
    Date lastModified;
    boolean enabled;
    /**
     * Interruptor asociado
     */
    Switch switchView;

    SettingItem() {
      title = "";
      description = "";
      summary = "";
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
