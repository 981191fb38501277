/*
 * Holds one note: the id, title, description and date read from the database, plus two flags,
 * selectionMode and selected. The adapter reads the flags to draw selection icons, and
 * NotesDatabaseHelper never stores them.
 */
package com.solvifen.grammerchecker.UI.Notes.DB;

public class Note {
    /**
     * Boxed, so it can be null for a note that has not been read from the database yet. insertNote
     * ignores it.
     */
    Integer id;
    String title;
    String description;
    String date;
    boolean selected;
    /**
     * A new note starts out of selection mode and unselected.
     */
    boolean selectionMode = false;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return this.description;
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

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
