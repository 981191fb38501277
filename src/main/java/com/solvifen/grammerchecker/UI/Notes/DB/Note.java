package com.solvifen.grammerchecker.UI.Notes.DB;

/**
 * Holds one stored row plus two selection flags used only by the UI; only title, email and date
 * are written to the database.
 */
public class Note {
    /**
     * Stays null until the note is read back through getAllNotes, since insertNote never sets it.
     */
    Integer id;
    String title;
    String email;
    String date;
    boolean selected;
    boolean selectionMode = false;

    public String getDate() {
        return date;
    }

    public String getEmail() {
        return this.email;
    }

    public Integer getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelectionMode(boolean z) {
        this.selectionMode = z;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }
}
