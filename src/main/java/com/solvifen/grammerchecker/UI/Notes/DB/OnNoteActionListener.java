package com.solvifen.grammerchecker.UI.Notes.DB;

import android.view.View;

/**
 * Row callbacks from NoteListAdapter; i is the row's position when bound.
 */
public interface OnNoteActionListener {

    void onItemLongClick(int i, View view);

    void onItemClick(int i, View view);

    void onEditNote(Integer id, String title, String description);
}
