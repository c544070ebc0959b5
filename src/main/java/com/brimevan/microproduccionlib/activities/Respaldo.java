/*
 * Backs up and restores the app's H2 database as compressed SQL scripts. Backup goes through
 * checkStoragePermission, which either asks for the storage permission under code 1 or calls
 * createBackup. createBackup writes the script to public Downloads, directly before Android 10 or
 * by copying through MediaStore from 10 on. Restore goes through checkPermissionAndChooseFile,
 * then the content picker (request 0) or a permission request (code 2). The picked file is copied
 * to internal storage and replayed by restoreDatabase. Both permission paths resume in
 * onRequestPermissionsResult.
 */
package com.brimevan.microproduccionlib.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;
import db.entity.Database;
import app.util.AnalyticsLogger;
import com.brimevan.brimevan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.h2.tools.RunScript;
import org.h2.tools.Script;
import org.h2.util.IOUtils;

public class Respaldo extends AppCompatActivity {

  private Toolbar toolbar;
  private Button backupButton;
  private Button restoreButton;

  /**
   * The script is replayed first into a throwaway in-memory database; if it throws SQLException
   * there, nothing has been dropped yet.
   */
  private void restoreDatabase(String sqlFilePath) {
    String[] restoreData = new String[]{
        "-url", "jdbc:h2:/data/data/com.brimevan.brimevan/data/brimevan",
        "-user", "",
        "-password", "",
        "-script",
        sqlFilePath,
        "-options", "compression", "zip"
    };
    try {
      // El script se prueba antes en una base en memoria: si no es un respaldo o falla, los datos quedan
      RunScript.main("-url", "jdbc:h2:mem:", "-user", "", "-password", "", "-script", sqlFilePath, "-options", "compression", "zip");
      // The app database is emptied only after the trial run succeeded, then the same script is
      // loaded into it.
      Database.getInstance().execute("DROP ALL OBJECTS");
      RunScript.main(restoreData);
      // Clears the cache so entities loaded before the restore are not served afterward.
      Database.getInstance().clearCache();
      Toast.makeText(getApplicationContext(), ResourceIds.backup_serestauro, Toast.LENGTH_LONG).show();
      AnalyticsLogger.logRespaldo(this, "Restore");
      SharedPreferences.Editor editor = this.getSharedPreferences(this.getResources().getString(ResourceIds.sharedpref), MODE_PRIVATE).edit();
      // Marks in shared preferences that the restored data needs an upgrade step on next use.
      editor.putBoolean("upgrade", true);
      editor.apply();
    } catch (SQLException ex) {
      ex.printStackTrace();
      Toast.makeText(getApplicationContext(), R.string.backup_norestauro, Toast.LENGTH_LONG).show();
    }
  }

  private boolean hasPermission(String permission, int granted) {
    return ContextCompat.checkSelfPermission(getApplicationContext(), permission) == granted;
  }

  private void requestPermission(String permission, int requestCode) {
    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
  }

  /**
   * The permission is requested below Android 10 when the platform predates 6 or the permission is
   * not held; from 10 on the backup starts directly. Below 6, ActivityCompat answers the request
   * itself through onRequestPermissionsResult.
   */
  final void checkStoragePermission() {
    // Desde Android 10 la copia se publica mediante MediaStore y no requiere el permiso
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED))) {
      requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
    } else {
      createBackup();
    }
  }

  /**
   * The file name is "backup", twelve date digits (two each for year, month, day, hour, minute,
   * second) and ".mpz".
   */
  private void createBackup() {
    Date actual = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat();
    sdf.applyPattern("yyMMddHHmmss");
    // The app's connection is closed before H2's Script tool opens the same database file.
    Database.getInstance().disconnect();
    File dest;
    String backupFileName = "backup" + sdf.format(actual) + ".mpz";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // From Android 10 the script is first written to internal storage and copied out below.
      dest = this.getApplicationContext().getFilesDir();
    } else {
      dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
    String[] exportData = new String[]{
        "-url", "jdbc:h2:/data/data/com.brimevan.brimevan/data/brimevan",
        "-user", "",
        "-password", "",
        "-script",
        dest.getAbsolutePath() + "/" + backupFileName,
        "-options", "compression", "zip"
    };
    try {
      Script.main(exportData);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Copia el respaldo interno a la carpeta pública de descargas
        ContentResolver contentResolver = getContentResolver();
        ContentValues fileDetails = new ContentValues();
        fileDetails.put(MediaStore.Downloads.DISPLAY_NAME, backupFileName);
        fileDetails.put(MediaStore.Downloads.MIME_TYPE, "application/mpz");
        fileDetails.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        // requireNonNull turns a null Uri from insert into an immediate NullPointerException
        // instead of a write to nowhere.
        Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, fileDetails);
        try (OutputStream outputStream = contentResolver.openOutputStream(Objects.requireNonNull(uri));
             FileInputStream inputStream = new FileInputStream(new File(dest, backupFileName))) {
          IOUtils.copy(inputStream, outputStream);
        }
      }
      // The toast names the file so the user can find it in Downloads.
      Toast.makeText(getApplicationContext(), getString(ResourceIds.backup_fueguardado) + " " + backupFileName, Toast.LENGTH_LONG).show();
      AnalyticsLogger.logRespaldo(this, "Backup");
    } catch (SQLException ex) {
      System.out.println("Microerror" + ex.toString());
      Toast.makeText(getApplicationContext(), R.string.backup_norealizado, Toast.LENGTH_LONG).show();
    } catch (IOException e) {
      System.out.println("Microerror" + e.toString());
      Toast.makeText(getApplicationContext(), R.string.backup_norealizado, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Opens the picker from Android 10 on, or from 6 on when the permission is held; otherwise asks
   * under code 2. For example, API 28 with the grant opens the picker, while API 22 requests.
   */
  final void checkPermissionAndChooseFile() {
    // Desde Android 10 el selector de contenido basta y el permiso de escritura ya no se concede
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED)) {
      openFileChooser();
    } else {
      requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
    }
  }

  /**
   * Any file type is offered; a device without a content picker only gets a toast.
   */
  private void openFileChooser() {
    Intent filePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
    filePickerIntent.setType("*/*");
    filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
    try {
      startActivityForResult(Intent.createChooser(filePickerIntent, getString(ResourceIds.backup_selecciona)), 0);
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(this, ResourceIds.backup_instalaea, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case 0:
        if (resultCode == RESULT_OK) {
          // RunScript needs a file path, so the picked content is first copied to a fixed internal
          // file, overwriting any earlier copy.
          File dest = this.getApplicationContext().getFilesDir();
          File backupFile = new File(dest, "backup.sql");
          try {
            Uri uri = intent.getData();
            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(backupFile)) {
              IOUtils.copy(inputStream, outputStream);
            }
            // SQL errors during restore are caught and reported inside restoreDatabase.
            restoreDatabase(backupFile.getAbsolutePath());
          } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), R.string.backup_norestauro, Toast.LENGTH_LONG).show();
          }
          // The temporary copy is deleted after both success and a failed copy.
          backupFile.delete();
        }
        break;
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_respaldo);
    toolbar = (Toolbar) findViewById(IdResources.toolbar);
    backupButton = (Button) findViewById(IdResources.backup);
    restoreButton = (Button) findViewById(IdResources.restore);
    backupButton.setOnClickListener(new BackupClickListener(this));
    restoreButton.setOnClickListener(new RestoreClickListener(this));
    backupButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_backup, 0, 0, 0);
    restoreButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_restaurar, 0, 0, 0);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    setTitle(ResourceIds.backup_titulo);
    backupButton.setText(ResourceIds.backup_realizar);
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
    // Code 1 resumes a backup and code 2 resumes a restore; an empty results array does nothing.
    switch (requestCode) {
      case 1: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          createBackup();
        } else if (grantResults.length > 0) {
          Toast.makeText(getApplicationContext(), ResourceIds.backup_nopermiso, Toast.LENGTH_LONG).show();
        }
        break;
      }
      case 2: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          openFileChooser();
        } else if (grantResults.length > 0) {
          Toast.makeText(getApplicationContext(), ResourceIds.backup_nopermisores, Toast.LENGTH_LONG).show();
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
