/*
 * Opens the notes list from home and adds and edits notes through the editor screen, feeding each
 * editor result back to the list by hand, because Robolectric does not pass results between
 * activities. The tests switch between list and grid layouts, select several notes and delete
 * them, search with different letter case, and check that a re-created screen drops the delete
 * question. The editor must refuse a save when a field is left empty.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static com.solvifen.grammerchecker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.Notes.AddNoteActivity;
import com.solvifen.grammerchecker.UI.Notes.AllNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Notes are added and edited through the editor, shown as a list or a grid, and several are
 * selected and deleted together; an empty field is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** Fills the editor the list opened, saves, and hands the editor's result back to the list. */
    private static void save(AllNoteActivity notes, String title, String desc) {
        // peek leaves the started intent in the queue for follow to take. The same intent is
        // needed by receiveResult to match the request.
        Intent request = shadowOf(notes).peekNextStartedActivity();
        AddNoteActivity editor = TestSupport.follow(notes, AddNoteActivity.class);
        ((EditText) editor.findViewById(R.id.edittext_name)).setText(title);
        ((EditText) editor.findViewById(R.id.edittext_email)).setText(desc);
        editor.findViewById(R.id.button_add).performClick();
        // A successful save finishes the editor with its result.
        assertTrue(editor.isFinishing());
        // receiveResult delivers the editor's result code and intent to the list's result handler,
        // which adds or updates the note.
        shadowOf(notes).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void addEditGridAndDeleteSelectedNotes() {
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.iv_note_edit).performClick();
        AllNoteActivity notes = TestSupport.follow(home, AllNoteActivity.class);
        RecyclerView list = notes.findViewById(R.id.recyclerView);

        notes.findViewById(R.id.iv_add).performClick();
        save(notes, "Shopping", "milk");
        notes.findViewById(R.id.iv_add).performClick();
        save(notes, "Work", "report");
        assertEquals(2, list.getAdapter().getItemCount());
        // The date is the day's date in "MMMM dd, yyyy" form, because the note was saved during
        // the test.
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy").format(new Date()), text(row(list, 1), R.id.tv_date));

        // Editing row 0 and saving replaces that note in place; after the save, row 0 shows the
        // new title and description.
        row(list, 0).findViewById(R.id.button_edit).performClick();
        save(notes, "Groceries", "milk and bread");
        assertEquals("Groceries", text(row(list, 0), R.id.tv_tittle));
        assertEquals("milk and bread", text(row(list, 0), R.id.tv_desc));

        // The first click switches to a grid, and the second click below switches back to a list
        // before selection starts.
        notes.findViewById(R.id.iv_more).performClick();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Work", text(row(list, 1), R.id.tv_tittle));
        notes.findViewById(R.id.iv_more).performClick();

        // A long click starts selection with only that row marked. While selection is active, a
        // plain click marks another row instead of opening it.
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_select).getVisibility());
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_select).getVisibility());
        notes.findViewById(R.id.iv_delete_slected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The deletion happens only after the confirmation dialog's Yes button is pressed.
        TestSupport.shownDialog(notes).getDialog().findViewById(R.id.btn_yes).performClick();

        // With every note gone, the empty message replaces the list and the database holds no
        // notes.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, new com.solvifen.grammerchecker.UI.Notes.DB.NotesDatabaseHelper(notes).getAllNotes().size());
    }

    @Test
    public void searchNarrowsTheListAndAReCreatedDeleteDialogCloses() {
        ActivityController<AllNoteActivity> screen = Robolectric.buildActivity(AllNoteActivity.class).setup();
        AllNoteActivity notes = screen.get();
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        notes.findViewById(R.id.iv_add).performClick();
        save(notes, "Shopping", "milk");
        notes.findViewById(R.id.iv_add).performClick();
        save(notes, "Work", "report");

        notes.findViewById(R.id.iv_search_click).performClick();
        ((EditText) notes.findViewById(R.id.editText)).setText("MILK");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Shopping", text(row(list, 0), R.id.tv_tittle));
        // Back closes the search and restores the full list.
        notes.onBackPressed();
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performLongClick();
        notes.findViewById(R.id.iv_delete_slected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is re-created while the delete question is showing. The question must not
        // come back, and no note may have been deleted.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestSupport.shownDialog(screen.get()));
        assertEquals(2, new com.solvifen.grammerchecker.UI.Notes.DB.NotesDatabaseHelper(notes).getAllNotes().size());
    }

    @Test
    public void emptyFieldIsRefused() {
        AddNoteActivity editor = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.edittext_name)).setText("Title only");
        editor.findViewById(R.id.button_add).performClick();
        assertEquals("Enter All Data", ShadowToast.getTextOfLatestToast());
        // A refused save sets no result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
