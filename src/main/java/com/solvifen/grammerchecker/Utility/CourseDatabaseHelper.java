/*
 * Creates and accesses a SQLite database named coursedb at version 1. It holds three tables:
 * mycourses, plus History and NumberToWord, which share one layout of two language and text pairs
 * and a date string. Each table has an insert method that takes all its text columns, a
 * delete-by-id method and a method that reads every row into GrammarResult objects by column
 * position. The insert methods close the database after writing, while the delete and read methods
 * leave it open. Every method runs synchronously on the calling thread.
 */
package com.solvifen.grammerchecker.Utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solvifen.grammerchecker.Model.GrammarResult;

import java.util.ArrayList;
import java.util.List;

public class CourseDatabaseHelper extends SQLiteOpenHelper {

    public CourseDatabaseHelper(Context context) {
        // A null CursorFactory gives the default cursor. Raising the version above 1 makes
        // onUpgrade run on the next open.
        super(context, "coursedb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row.
        String CREATE_COURSES_TABLE = "CREATE TABLE mycourses (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT," +
                "duration TEXT," +
                "description TEXT," +
                "tracks TEXT," +
                "date TEXT)";
        db.execSQL(CREATE_COURSES_TABLE);

        String CREATE_HISTORY_TABLE = "CREATE TABLE History (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "Lang1 TEXT," +
                "String1 TEXT," +
                "Lang2 TEXT," +
                "String2 TEXT," +
                "sDate TEXT)";
        db.execSQL(CREATE_HISTORY_TABLE);
        String CREATE_NUMBERTOWORD = "CREATE TABLE NumberToWord (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "Lang1 TEXT," +
                "String1 TEXT," +
                "Lang2 TEXT," +
                "String2 TEXT," +
                "sDate TEXT)";
        db.execSQL(CREATE_NUMBERTOWORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates all three tables, so every stored row is lost on any upgrade.
        db.execSQL("DROP TABLE IF EXISTS mycourses");
        db.execSQL("DROP TABLE IF EXISTS History");
        db.execSQL("DROP TABLE IF EXISTS NumberToWord");
        onCreate(db);
    }

    /**
     * Returns true only when a row with that id was deleted; since id is the primary key, the
     * count is 0 or 1. The id is bound as a string parameter, so "7" matches row 7. A null id
     * returns false without deleting anything, though the database is still opened first.
     */
    public boolean deleteHistory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return id != null && db.delete("History", "id=?", new String[]{id}) > 0;
    }
    /**
     * Same rule as deleteHistory, applied to NumberToWord.
     */
    public boolean deleteNumberToWord(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return id != null && db.delete("NumberToWord", "id=?", new String[]{id}) > 0;
    }
    public boolean deleteCourse(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return id != null && db.delete("mycourses", "id=?", new String[]{id}) > 0;
    }
    public void insertCourse(String name, String duration, String description, String tracks, String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("duration", duration);
        values.put("description", description);
        values.put("tracks", tracks);
        values.put("date", date);

        db.insert("mycourses", null, values);
        db.close();
    }

    public void insertNumberToWord(String Lang1, String String1, String Lang2, String String2, String sDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Lang1", Lang1);
        values.put("String1", String1);
        values.put("Lang2", Lang2);
        values.put("String2", String2);
        values.put("sDate", sDate);

        // insert returns the new row id, or -1 on failure, and the value is only logged.
        long insertid = db.insert("NumberToWord", null, values);
        Log.e("---insertid", insertid + "");
        db.close();
    }
    public void insertHistory(String Lang1, String String1, String Lang2, String String2, String sDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Lang1", Lang1);
        values.put("String1", String1);
        values.put("Lang2", Lang2);
        values.put("String2", String2);
        values.put("sDate", sDate);

        long insertid = db.insert("History", null, values);
        Log.e("---insertid", insertid + "");
        db.close();
    }

    /**
     * Reads every row with no ORDER BY and maps columns by index: id goes to original, Lang1 to
     * corrected, String1 to date, Lang2 to message, String2 to type and sDate to category. An
     * empty table gives an empty list, because moveToFirst returns false.
     */
    public List<GrammarResult> getHistory() {
        List<GrammarResult> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM History", null);
        if (cursor.moveToFirst()) {
            do {
                GrammarResult grammarResult = new GrammarResult();
                grammarResult.setOriginal(cursor.getString(0));
                grammarResult.setCorrected(cursor.getString(1));
                grammarResult.setDate(cursor.getString(2));
                grammarResult.setMessage(cursor.getString(3));
                grammarResult.setType(cursor.getString(4));
                grammarResult.setCategory(cursor.getString(5));
                list.add(grammarResult);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database stays open.
        cursor.close();
        return list;
    }

    /**
     * Same index mapping as getHistory, applied to NumberToWord.
     */
    public List<GrammarResult> getNumberToWordList() {
        List<GrammarResult> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM NumberToWord", null);
        if (cursor.moveToFirst()) {
            do {
                GrammarResult grammarResult = new GrammarResult();
                grammarResult.setOriginal(cursor.getString(0));
                grammarResult.setCorrected(cursor.getString(1));
                grammarResult.setDate(cursor.getString(2));
                grammarResult.setMessage(cursor.getString(3));
                grammarResult.setType(cursor.getString(4));
                grammarResult.setCategory(cursor.getString(5));
                list.add(grammarResult);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Same index mapping over mycourses: id, name, duration, description, tracks and date go to
     * original, corrected, date, message, type and category, in that order.
     */
    public List<GrammarResult> getCourses() {
        List<GrammarResult> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM mycourses", null);
        if (cursor.moveToFirst()) {
            do {
                GrammarResult grammarResult = new GrammarResult();
                grammarResult.setOriginal(cursor.getString(0));
                grammarResult.setCorrected(cursor.getString(1));
                grammarResult.setDate(cursor.getString(2));
                grammarResult.setMessage(cursor.getString(3));
                grammarResult.setType(cursor.getString(4));
                grammarResult.setCategory(cursor.getString(5));
                list.add(grammarResult);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}
