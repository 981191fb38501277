/*
 * Stores notes in a SQLite table named EMPLOYEE, in the database "employee_database", and maps its
 * rows to and from Note objects. It has methods to insert, update, delete by id and read all rows.
 * Each method fetches the database from SQLiteOpenHelper on demand, and the first open runs
 * onCreate to build the table. A note's description is kept in the column named email.
 */
package com.solvifen.grammerchecker.UI.Notes.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NotesDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Reassigned by every method before use, so it only holds the handle most recently fetched.
     */
    private SQLiteDatabase db;

    public NotesDatabaseHelper(Context context) {
        // Version 1; raising the number makes the next open run onUpgrade.
        super(context, "employee_database", null, 1);
    }

    public void insertNote(Note note) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", note.getTitle());
        // The description goes in the email column, which getAllNotes reads back at index 2.
        contentValues.put("email", note.getDescription());
        contentValues.put("date", note.getDate());
        this.db = getWritableDatabase();
        // No id is put, so AUTOINCREMENT assigns it. A null title, description or date breaks NOT
        // NULL, and insert reports that by returning -1 instead of throwing.
        this.db.insert("EMPLOYEE", null, contentValues);
    }

    public void deleteNote(int id) {
        this.db = getWritableDatabase();
        // The id is bound to the ? placeholder. An id with no row deletes nothing.
        this.db.delete("EMPLOYEE", "id = ? ", new String[]{String.valueOf(id)});
    }

    public List<Note> getAllNotes() {
        this.db = getReadableDatabase();
        ArrayList<Note> notes = new ArrayList<>();
        // Column indexes follow the create statement: 0 id, 1 title, 2 email, 3 date.
        Cursor cursor = this.db.rawQuery("select * from EMPLOYEE", null);
        // moveToFirst is false for an empty table, which yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                int id = Integer.parseInt(cursor.getString(0));
                String title = cursor.getString(1);
                String description = cursor.getString(2);
                String date = cursor.getString(3);
                Note note = new Note();
                note.setId(id);
                note.setTitle(title);
                note.setDescription(description);
                note.setDate(date);
                // Loaded notes always start unselected and out of selection mode.
                note.setSelected(false);
                note.setSelectionMode(false);
                notes.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return notes;
    }

    public void updateNote(@NonNull Note note) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", note.getTitle());
        contentValues.put("email", note.getDescription());
        contentValues.put("date", note.getDate());
        this.db = getWritableDatabase();
        // Rewrites title, email and date of the row whose id matches the note's id.
        this.db.update("EMPLOYEE", contentValues, "id = ?", new String[]{String.valueOf(note.getId())});
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table EMPLOYEE(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT NOT NULL,email TEXT NOT NULL,date TEXT NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops the table and builds an empty one, so stored notes are discarded on any version
        // change.
        database.execSQL(" DROP TABLE IF EXISTS EMPLOYEE");
        onCreate(database);
    }
}
