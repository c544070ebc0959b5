/*
 * Handles the confirm button of the export dialog. It checks the file name, then opens an output
 * stream, either as a MediaStore Downloads entry from API level 29 (Q) or as a plain file in a
 * Downloads subfolder before that. It then fills an .xls workbook with a styled header row and one
 * row per item of the host adapter. Column order comes from the section's export items, and each
 * cell comes from a Column-tagged field or MethodName-tagged method whose name matches the item's
 * member. On failure, exportFailed closes and removes the output.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import app.res.ResourceIds;
import db.entity.Column;
import db.entity.Entity;
import app.model.MethodName;
import app.model.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Writes the host's rows to a spreadsheet file in a Downloads subfolder named by app_name_int, one
 * column per entry of section.getExportItems().
 */
class ExportClickListener implements View.OnClickListener
{

    /**
     * This is the dialog that created the listener. Its host adapter supplies the context, rows,
     * section and reflected members, and its view supplies the context for toasts.
     */
    final ExportMenuClick owner;

    final EditText fileNameField;

    final Spinner formatSpinner;

    final AlertDialog dialog;

    ExportClickListener(ExportMenuClick owner, EditText fileNameField, Spinner formatSpinner, AlertDialog dialog)
    {
        this.owner = owner;
        this.fileNameField = fileNameField;
        this.formatSpinner = formatSpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // An empty name shows a toast and returns before the dialog is cancelled, so the user can
        // type a name and press again.
        if (fileNameField.getText().toString().isEmpty())
        {
            Toast.makeText(this.owner.view.getContext(), ResourceIds.expornombrerequeirdo, Toast.LENGTH_LONG).show();
            return;
        }
        String fileName = fileNameField.getText().toString();
        String fileExtension = "";
        String fieldData = "";
        // Only the format whose item id is 0 sets an extension and, at the check further down,
        // builds the workbook; with any other choice fileExtension stays empty.
        if(formatSpinner.getSelectedItemId() == 0)
        {
            fileExtension = ".xls";
        }
        // The existence check uses this direct path, for example
        // Downloads/<app_name_int>/report.xls, on every API level and before either write branch
        // runs.
        String destFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + this.owner.host.context.getString(ResourceIds.app_name_int) + "/";
        File tempFile = new File(destFolderPath + fileName + fileExtension);
        if (tempFile.exists())
        {
            Toast.makeText(this.owner.view.getContext(), ResourceIds.expornombreexiste, Toast.LENGTH_LONG).show();
            return;
        }
        OutputStream fos = null;
        Uri fileUri = null;
        File outputFile = null;
        try
        {
            // From API level 29 the file becomes a MediaStore Downloads entry under the same
            // relative folder, and fileUri is kept so a failure can delete that entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                ContentResolver resolver = this.owner.host.context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + fileExtension);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + this.owner.host.context.getString(ResourceIds.app_name_int));

                // insert can return null. requireNonNull then throws, and the catch below shows
                // the failure message.
                fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                fos = resolver.openOutputStream(Objects.requireNonNull(fileUri));
            }
            else
            {
                // Older levels write straight to the file system: the Downloads root is resolved
                // again and the app subfolder is created if it is absent. outputFile is kept so a
                // failure can delete it.
                destFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File file = new File(destFolderPath, this.owner.host.context.getString(ResourceIds.app_name_int));
                if (!file.exists())
                {
                    file.mkdirs();
                }
                outputFile = new File(file, fileName + fileExtension);
                fos = new FileOutputStream(outputFile);
            }
            if(formatSpinner.getSelectedItemId() == 0)
            {
                HSSFWorkbook workbook = new HSSFWorkbook();
                // Header cell style
                CellStyle cellStyle = workbook.createCellStyle();
                cellStyle.setFillForegroundColor(this.owner.host.findOrCreateEntry(workbook, (byte) -114, (byte) -86, (byte) -11).getIndex());
                cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                Sheet sheet = workbook.createSheet(fileName);
                Row headerRow = sheet.createRow(0);
                // Header cells go in sheet row 0 in the order of this list. Data for adapter row i
                // therefore goes in sheet row i + 1, and cell k of every data row lines up with
                // header k.
                ArrayList<Entity> list = this.owner.host.section.getExportItems();
                Iterator fieldIterator = list.iterator();
                int cellIndex = 0;
                while (fieldIterator.hasNext())
                {
                    Entity field = (Entity) fieldIterator.next();
                    Cell cell = headerRow.createCell(cellIndex);
                    ViewItem item = (ViewItem) field;
                    cell.setCellValue(item.getLabel());
                    cell.setCellStyle(cellStyle);
                    // POI measures widths in 1/256 of a character, so 7500 gives each column about
                    // 29 characters.
                    sheet.setColumnWidth(cellIndex, 7500);
                    cellIndex++;
                }
                for (int rowIndex = 0; rowIndex < this.owner.host.getCount(); rowIndex++)
                {
                    Row dataRow = sheet.createRow(rowIndex + 1);
                    Iterator fieldIterator2 = list.iterator();
                    int cellIndex2 = 0;
                    while (fieldIterator2.hasNext())
                    {
                        boolean found = false;
                        ViewItem item = (ViewItem) fieldIterator2.next();
                        // The type decides the source. Type 1 tries a matching field and then a
                        // matching method, type 2 tries only a method, and any other type leaves
                        // the cell empty. Names match case-insensitively, so member "name" matches
                        // Column("NAME").
                        int tipo = item.getTipo();
                        // Type 1 columns take the value of the matching annotated field
                        if(tipo == 1)
                        {
                            Iterator dataFieldIterator = this.owner.host.dataFields.iterator();

                            do {
                                if (!dataFieldIterator.hasNext()) {
                                    break;
                                }

                                Field dataField = (Field) dataFieldIterator.next();

                                // Each entry of dataFields needs a Column annotation. If one lacks
                                // it, getAnnotation returns null, and the resulting exception
                                // reaches the generic catch and exportFailed.
                                if (dataField.getAnnotation(Column.class).value().toUpperCase().equals(item.getMember().toUpperCase()))
                                {
                                    found = true;
                                    try
                                    {
                                        Object rowItem = this.owner.host.getItem(rowIndex);
                                        // A non-String field value is written as its text.
                                        fieldData = Objects.toString(dataField.get(rowItem), null);
                                    } catch (IllegalAccessException exception) {
                                        System.out.println("Microerror" + exception.toString());
                                    }
                                    break;
                                }
                            } while (true);

                            // When no field matches, the cell stays blank unless a method match
                            // below supplies text.
                            if(!found)
                            {
                                fieldData = "";
                            }
                        }
                        else if(tipo == 2)
                        {
                            fieldData = "";
                        }
                        // Type 1 and 2 columns are then looked up among the annotated methods
                        if(tipo == 1 || tipo == 2)
                        {
                            // The method lookup runs after the field lookup, so for type 1 a
                            // matching method's return value replaces the field value. The method
                            // is called with the view's context, and its result is cast to String.
                            for (Method actionMethod : this.owner.host.actionMethods)
                            {
                                if (actionMethod.getAnnotation(MethodName.class).value().toUpperCase().equals(item.getMember().toUpperCase()))
                                {
                                    try
                                    {
                                        Object rowItem = this.owner.host.getItem(rowIndex);
                                        fieldData = (String) actionMethod.invoke(rowItem, this.owner.view.getContext());
                                        break;
                                    } catch (IllegalAccessException exception) {
                                        System.out.println("Microerror" + exception.toString());
                                    } catch (InvocationTargetException exception) {
                                        System.out.println("Microerror" + exception.toString());
                                    }
                                    // This break also runs when the invocation threw, so only the
                                    // first matching method is tried, and the cell keeps whatever
                                    // fieldData already held.
                                    break;
                                }
                            }
                        }
                        Cell cell2 = dataRow.createCell(cellIndex2);
                        cell2.setCellValue(fieldData);
                        cellIndex2++;
                        // Cleared so the next cell never inherits this cell's text.
                        fieldData = "";
                    }
                }
                // Reached only if every row was built without an exception; any failure skips this
                // toast and shows the failure message instead.
                workbook.write(fos);
                Toast.makeText(this.owner.view.getContext(), this.owner.host.context.getString(ResourceIds.exportacion_fueguardado)+" "+fileName+fileExtension, Toast.LENGTH_LONG).show();
                if(fos != null)
                {
                    fos.close();
                }
            }
        }
        catch (IOException ex)
        {
            System.out.println("Microerror"+ ex.toString());
            exportFailed(fos, fileUri, outputFile);
        }
        catch (Exception ex)
        {
            System.out.println("Microerror"+ ex.toString());
            exportFailed(fos, fileUri, outputFile);
        }
        // The dialog is cancelled after a successful export and after a failure alike; only the
        // two early returns skip it.
        this.dialog.cancel();
    }

    /**
     * Closes and removes the partly written file and tells the user that the export failed.
     */
    private void exportFailed(OutputStream fos, Uri fileUri, File outputFile)
    {
        // A failure while closing is only logged, so the partial output is still removed and the
        // toast is still shown.
        try
        {
            if (fos != null)
            {
                fos.close();
            }
        }
        catch (IOException ex)
        {
            System.out.println("Microerror"+ ex.toString());
        }
        // fileUri and outputFile come from the two exclusive write branches, so at most one is set
        // and only that output is removed.
        if (fileUri != null)
        {
            this.owner.host.context.getContentResolver().delete(fileUri, null, null);
        }
        if (outputFile != null)
        {
            outputFile.delete();
        }
        Toast.makeText(this.owner.view.getContext(), ResourceIds.expornoguardado, Toast.LENGTH_LONG).show();
    }
}
