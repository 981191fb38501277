package com.solvifen.grammerchecker.UI.Notes.DB;

import android.view.View;

/**
 * Row callbacks from NoteListAdapter; position is the row's position when bound.
 */
public interface OnNoteActionListener {

    void onItemLongClick(int position, View view);

    void onItemClick(int position, View view);

    void onEditNote(Integer id, String title, String description);
}
