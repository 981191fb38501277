/*
 * Opens a phrasebook SQLite database that ships as an app asset. The first time openPhrasebook
 * runs, it copies the asset into the app's databases folder and then opens that file.
 * findCatalogsByLanguage reads catalog rows through the helper's own connection to the same file
 * name and turns them into CatalogItem objects. The helper never creates or upgrades tables
 * itself, so the schema and rows come only from the copied file.
 */
package com.solvifen.grammerchecker.UI.Learning.Database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvifen.grammerchecker.UI.Learning.Model.CatalogItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public class PhrasebookHelper extends SQLiteOpenHelper {
    public Context context;
    /**
     * Null until openPhrasebook runs.
     */
    public SQLiteDatabase database;
    public PhrasebookHelper(Context context) {
        // The name must match the asset name and the paths used by getDatabasePath and
        // openPhrasebook, since all of them point at the same file.
        super(context, "phrasebook.sqlite", null, 1);
        this.context = context;

    }

    /**
     * Left empty, so a database file the helper creates on its own gets no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Target of the copy: the app's data directory, then databases/, then the file name.
     */
    private String getDatabasePath() {
        return this.context.getApplicationInfo().dataDir + "/databases/"  + "phrasebook.sqlite";
    }

    public void copyFromAssets() throws IOException {

        // The asset is opened before any folder or output file is made, so a missing asset fails
        // before anything is written.
        InputStream inputStream = this.context.getAssets().open("phrasebook.sqlite");
        String outFileName = getDatabasePath();
        // mkdir makes only the last folder, so this relies on dataDir already existing.
        File file = new File(this.context.getApplicationInfo().dataDir + "/databases/");
        if (!file.exists()) {
            file.mkdir();
        }
        // FileOutputStream truncates, so any file already at this path is replaced.
        FileOutputStream outputStream = new FileOutputStream(outFileName);
        try {
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes it read, so the last, shorter chunk gets no padding.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff,0,length);
            }
            outputStream.flush();
        } finally {
            // Both streams close on errors too.
            outputStream.close();
            inputStream.close();
        }


    }

    @Override
    public synchronized void close() {
        // The connection from openPhrasebook is closed first; super.close() then closes the
        // helper's own connection, the one getReadableDatabase used.
        if (database != null)
            database.close();
        super.close();
    }

    @SuppressLint("Range")
    public ArrayList<CatalogItem> findCatalogsByLanguage(String language) {
        ArrayList<CatalogItem> catalogItems = new ArrayList<CatalogItem>();
        // This uses the helper's connection, not the database field, and expects the copied file
        // to be in place already. Otherwise the helper makes an empty file with no catalog table.
        SQLiteDatabase database = this.getReadableDatabase();
        String selection = "language = ?";
        // The language is bound to the ? placeholder rather than spliced into the SQL. A null
        // language becomes the text "null" through String.valueOf.
        Cursor cursor = database.rawQuery(" SELECT  catalogname, " +
                " catalogid, " +
                " language FROM catalog WHERE  " + selection, new String[]{String.valueOf(language)});
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CatalogItem catalogItem = new CatalogItem();
            // Columns are looked up by name through getColumnIndex, which can return -1; that is
            // why the Range lint check is suppressed above.
            catalogItem.id = cursor.getInt(cursor.getColumnIndex("catalogid"));
            catalogItem.name = cursor.getString(cursor.getColumnIndex("catalogname"));
            cursor.getString(cursor.getColumnIndex("language"));
            catalogItems.add(catalogItem);
            cursor.moveToNext();
        }
        cursor.close();
        return catalogItems;
    }

    @SuppressLint("WrongConstant")
    public SQLiteDatabase openPhrasebook() throws SQLException {
        // The asset is copied only when no file exists here, so a copy that is already present is
        // never refreshed from the asset.
        File dbFile = this.context.getDatabasePath("phrasebook.sqlite");
        if (!dbFile.exists()) {
            try {
                copyFromAssets();
                System.out.println("Copying success from Assets folder");
            } catch (IOException e) {
                // I/O failures during the copy are rethrown unchecked, with the original exception
                // as cause. A partial copy is removed, so the next start copies again.
                dbFile.delete();
                throw new RuntimeException("Error creating source database", e);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // NO_LOCALIZED_COLLATORS opens the file without the locale setup that needs an
        // android_metadata table.
        // Kept in the database field, so close() closes this connection too.
        return database = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
