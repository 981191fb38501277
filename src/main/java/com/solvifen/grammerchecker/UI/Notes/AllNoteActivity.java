/*
 * Shows every note from NotesDatabaseHelper as a one-column list or a two-column grid, with a
 * search filter and multi-select delete. Adding and editing open AddNoteActivity with request code
 * 1, and a RESULT_OK reply reloads whichever layout isListView names. Each reload replaces the
 * notes list and the adapter, while search refills notes in place. The visibility of searchLayout
 * and bottomMenu acts as the screen's mode: onBackPressed reads it to close search, leave
 * selection mode or exit, in that order.
 */
package com.solvifen.grammerchecker.UI.Notes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Notes.Adapter.NoteListAdapter;
import com.solvifen.grammerchecker.UI.Notes.DB.Note;
import com.solvifen.grammerchecker.UI.Notes.DB.NotesDatabaseHelper;
import com.solvifen.grammerchecker.UI.Notes.DB.OnNoteActionListener;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.DeleteDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AllNoteActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    NoteListAdapter noteAdapter;
    /**
     * The notes on show. Each layout reload replaces this list, and the search filter clears and
     * refills it in place.
     */
    List<Note> notes;
    ImageView searchIcon, searchCloseIcon, exitSelectionIcon, deleteSelectionIcon, moreIcon, addIcon;
    EditText searchEditText;
    NotesDatabaseHelper noteDatabase;
    RelativeLayout searchLayout, bottomMenu;
    LinearLayout topLayout;
    /**
     * True for the one-column list, false for the two-column grid; every reload reads it so the
     * same layout comes back.
     */
    boolean isListView = true;
    TextView emptyText;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_note);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recyclerView = findViewById(R.id.recyclerView);

        // setupViews must run before the first layout, since showListLayout sets emptyText's
        // visibility.
        setupViews();
        // Matches isListView's starting value of true.
        showListLayout();
    }

    private void setupViews() {

        LinearLayout ll_native = findViewById(R.id.ll_native);
        AdHelper.loadBanner(this, ll_native);

        ImageView backButton = findViewById(R.id.ivBack);
        // Back goes through onBackPressed, so the arrow first closes search or selection mode
        // before leaving the screen.
        backButton.setOnClickListener(v -> onBackPressed());

        // Search and delete use this field; the two layout methods open their own helper.
        noteDatabase = new NotesDatabaseHelper(this);
        searchIcon = findViewById(R.id.iv_search_click);
        searchCloseIcon = findViewById(R.id.iv_searchclose);
        searchLayout = findViewById(R.id.lv_search);
        bottomMenu = findViewById(R.id.rl_bottom_menu);
        exitSelectionIcon = findViewById(R.id.iv_exit_slected);
        deleteSelectionIcon = findViewById(R.id.iv_delete_slected);
        moreIcon = findViewById(R.id.iv_more);
        addIcon = findViewById(R.id.iv_add);
        searchEditText = findViewById(R.id.editText);
        topLayout = findViewById(R.id.ll_top);
        emptyText = findViewById(R.id.tv_empty);
        // Opening search hides the search and layout-toggle icons; onBackPressed shows them again.
        searchIcon.setOnClickListener(v -> {
            searchLayout.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
        });
        // Shows only the notes whose title or text holds the query, ignoring case; an empty query
        // shows them all again.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // noteAdapter stays null when the first load found no notes, because both layout
                // methods return before building one.
                if (noteAdapter == null) {
                    return;
                }
                // Lowercasing both sides makes the match case-insensitive in the default locale.
                // Every text change reads all notes from the database again.
                String query = s.toString().toLowerCase();
                // The list object passed to the current adapter is refilled in place, and then the
                // adapter is asked to refresh.
                notes.clear();
                for (Note note : noteDatabase.getAllNotes()) {
                    if (note.getTitle().toLowerCase().contains(query) || note.getDescription().toLowerCase().contains(query)) {
                        notes.add(note);
                    }
                }
                noteAdapter.refresh();
            }
        });

        exitSelectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        deleteSelectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDialogFragment dialogFragment = new DeleteDialogFragment(new DeleteDialogFragment.DeleteDialogListener() {
                    @Override
                    public void onYesClick(View dialogView, Dialog dialog) {
                        // The ids come from the adapter's selection state, and each one is deleted
                        // separately through the field helper.
                        ArrayList<Integer> selectedIds = noteAdapter.getSelectedIds();
                        if (selectedIds.size() > 0) {
                            for (int i = 0; i < selectedIds.size(); i++) {
                                noteDatabase.deleteNote(selectedIds.get(i));
                            }
                            // Reloading rebuilds notes and the adapter from the database, which
                            // drops the deleted rows and replaces the note objects that held the
                            // selection flags.
                            if (isListView)
                                showListLayout();
                            else showGridLayout();
                            // Restores the normal toolbar and hides the selection menu, as
                            // onBackPressed does when leaving selection mode.
                            searchIcon.setVisibility(View.VISIBLE);
                            topLayout.setVisibility(View.VISIBLE);
                            moreIcon.setVisibility(View.VISIBLE);
                            addIcon.setVisibility(View.VISIBLE);
                            bottomMenu.setVisibility(View.GONE);
                            topLayout.setVisibility(View.VISIBLE);

                        } else {
                            // Reached when the dialog is confirmed with nothing selected; nothing
                            // is deleted.
                            Toast.makeText(AllNoteActivity.this, "Please note", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNoClick(View deleteBtn, Dialog dialog) {
                        dialog.dismiss();
                    }
                });

                dialogFragment.show(
                        AllNoteActivity.this.getSupportFragmentManager(), "");

            }
        });
        // isListView is flipped before the rebuild, so later reloads after a delete or an edit
        // keep the layout the user chose.
        moreIcon.setOnClickListener(v -> {
            if (isListView) {
                isListView = false;
                showGridLayout();
            } else {
                isListView = true;
                showListLayout();
            }

        });
        searchCloseIcon.setOnClickListener(v -> {
            onBackPressed();
        });
        // Add mode sends flag false and id 0; request code 1 routes the reply to onActivityResult.
        addIcon.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), AddNoteActivity.class);
            intent.putExtra("id", 0);
            intent.putExtra("title", "");
            intent.putExtra("desc", "");
            intent.putExtra("flag", false);
            startActivityForResult(intent, 1);
        });


    }

    /**
     * Loads every note into a one-column list. With no notes it shows the empty text and returns
     * before building an adapter, so noteAdapter keeps its previous value or null.
     */
    private void showListLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // This local helper is separate from the noteDatabase field.
        NotesDatabaseHelper noteDatabase = new NotesDatabaseHelper(this);
        notes = noteDatabase.getAllNotes();
        if (notes.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else  {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        noteAdapter = new NoteListAdapter(notes, AllNoteActivity.this, 1);
        recyclerView.setAdapter(noteAdapter);
        noteAdapter.setListener(new OnNoteActionListener() {
            @Override
            public void onItemLongClick(int position, View view) {
                Note note = notes.get(position);
                // Every note is put into selection mode so later taps toggle selection instead of
                // opening the editor; then the pressed note is marked selected.
                for (int i = 0; i < notes.size(); i++) {
                    notes.get(i).setSelectionMode(true);
                }
                note.setSelectionMode(true);
                note.setSelected(true);
                noteAdapter.refresh();
                showSelectionMenu();
            }

            @Override
            public void onItemClick(int position, View view) {
                try {
                    Note note = notes.get(position);
                    // In selection mode a tap flips only this note and redraws only its row.
                    if (note.isSelectionMode()) {
                        if (note.isSelected()) {
                            note.setSelected(false);
                        } else {
                            note.setSelected(true);
                        }
                        noteAdapter.refreshItem(position);
                        showSelectionMenu();
                    } else {
                        // Outside selection mode a tap opens the editor in edit mode with this
                        // note's id, title and description.
                        Intent intent = new Intent(getApplicationContext(), AddNoteActivity.class);
                        intent.putExtra("id", notes.get(position).getId());
                        intent.putExtra("title", notes.get(position).getTitle());
                        intent.putExtra("desc", notes.get(position).getDescription());
                        intent.putExtra("flag", true);
                        startActivityForResult(intent, 1);
                    }
                } catch (Exception e) {
                    // Any exception is printed and the tap is dropped.
                    e.printStackTrace();
                }

            }

            @Override
            public void onEditNote(Integer noteId, String name, String desc) {
                Intent intent = new Intent(getApplicationContext(), AddNoteActivity.class);
                intent.putExtra("id", noteId);
                intent.putExtra("title", name);
                intent.putExtra("desc", desc);
                intent.putExtra("flag", true);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Works like showListLayout but uses a two-column vertical grid. Here the adapter is set
     * before the visibility change, and the empty case likewise returns with noteAdapter
     * unchanged.
     */
    private void showGridLayout() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        NotesDatabaseHelper noteDatabase = new NotesDatabaseHelper(this);
        notes = noteDatabase.getAllNotes();
        if (notes.size() > 0) {
            noteAdapter = new NoteListAdapter(notes, AllNoteActivity.this, 2);
            recyclerView.setAdapter(noteAdapter);
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        noteAdapter.setListener(new OnNoteActionListener() {
            @Override
            public void onItemLongClick(int position, View view) {
                Note note = notes.get(position);
                for (int i = 0; i < notes.size(); i++) {
                    notes.get(i).setSelectionMode(true);
                }
                note.setSelectionMode(true);
                note.setSelected(true);
                noteAdapter.refresh();
                showSelectionMenu();
            }

            @Override
            public void onEditNote(Integer noteId, String name, String desc) {
                Intent intent = new Intent(getApplicationContext(), AddNoteActivity.class);
                intent.putExtra("id", noteId);
                intent.putExtra("title", name);
                intent.putExtra("desc", desc);
                intent.putExtra("flag", true);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemClick(int position, View view) {

            }
        });
    }

    /**
     * Hides the top bar and its icons while the selection menu is up. onBackPressed reads
     * bottomMenu's visibility to know that selection mode is on.
     */
    private void showSelectionMenu() {
        bottomMenu.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
        addIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is the editor, which sends RESULT_OK only after a save. Its back
            // arrow just calls finish(), so it causes no reload.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                // Reloads whichever layout is already showing, keyed by isListView.
                if(isListView) {
                    showListLayout();
                } else {
                    showGridLayout();
                }
            }
        } catch (Exception e) {
            // An exception during the reload is shown in a toast instead of ending the activity.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost state first: search, then selection mode, then the screen.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchIcon.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            // Clearing the text fires the watcher with an empty query, which refills the full
            // list.
            searchEditText.setText("");
        } else if(bottomMenu.getVisibility() == View.VISIBLE) {
            try {
                // Clearing both flags on every note makes taps open the editor again.
                for (int i = 0; i < notes.size(); i++) {
                    Note note = notes.get(i);
                    note.setSelectionMode(false);
                    note.setSelected(false);
                    noteAdapter.refresh();
                }
                searchIcon.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.VISIBLE);
                addIcon.setVisibility(View.VISIBLE);
                bottomMenu.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Back leaves the screen only when neither search nor the selection menu is showing.
            super.onBackPressed();
        }
    }
}
