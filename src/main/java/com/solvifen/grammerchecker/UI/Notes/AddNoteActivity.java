/*
 * Edits one note through NotesDatabaseHelper; the "flag" extra chooses between a new note and an
 * existing one. onCreate reads the extras, fills the inputs in edit mode and wires the save
 * button. A tap checks both fields, then showAdThenSave may show an interstitial before saveNote
 * runs. saveNote inserts or updates, sets RESULT_OK and finishes, and that result is what makes
 * the caller reload. Each saved note is stamped with today's date as text from getFormattedDate.
 */
package com.solvifen.grammerchecker.UI.Notes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Notes.DB.Note;
import com.solvifen.grammerchecker.UI.Notes.DB.NotesDatabaseHelper;
import com.solvifen.grammerchecker.Utility.AdHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddNoteActivity extends AppCompatActivity {
    TextView saveButton;
    EditText nameInput, descInput;
    /**
     * Row id of the note being edited, read from the "id" extra. It stays 0 for a new note and is
     * used only in edit mode.
     */
    int noteId = 0;
    /**
     * Set once in onCreate from the "flag" extra; it decides both the button text and whether
     * saveNote updates or inserts.
     */
    boolean editMode = false;

    /**
     * Gives the day of saving, read back as day/month/year, in a month-name form, e.g. 4 May 2010
     * becomes "May 04, 2010" in an English locale.
     */
    private String getFormattedDate() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            // Formatting and then parsing keeps only day, month and year, so the parsed date is
            // midnight today.
            date = inputFormat.parse(inputFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd, yyyy");
        return outputFormat.format(date);
    }

    /**
     * If AdHelper returns an ad that passes its check, saving waits for onAdClosed,
     * which also loads the next ad. Otherwise the next ad is loaded and the note is saved at once.
     */
    private void showAdThenSave() {

        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(AddNoteActivity.this);

        // The null check runs first, so isLoaded is only called on an ad that was actually
        // returned.
        if (interstitialAd != null && interstitialAd.isLoaded()) {

            // Only onAdClosed does anything; the other callbacks are empty.
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    AdHelper.loadInterstitialAd(AddNoteActivity.this);
                    saveNote();
                }

                @Override
                public void onAdFailedToLoad(int code) {

                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }
            });
            // show returns at once and the save happens later in onAdClosed, so nothing after this
            // point may assume the note is written.
            interstitialAd.show();
        } else {
            AdHelper.loadInterstitialAd(AddNoteActivity.this);
            saveNote();
        }
    }

    private void saveNote() {
        // The fields are read again at save time instead of reusing the values checked in the
        // click handler, which matters when the save waits for the ad.
        String name = nameInput.getText().toString();
        String desc = descInput.getText().toString();

        if (editMode) {
            NotesDatabaseHelper databaseHelper = new NotesDatabaseHelper(AddNoteActivity.this);
            Note note = new Note();
            note.setDate(getFormattedDate());
            // The description is stored in the email column.
            note.setDescription(desc);
            note.setTitle(name);
            // noteId selects which row updateNote changes; in edit mode it is the id the caller
            // passed in.
            note.setId(noteId);
            databaseHelper.updateNote(note);
            Toast.makeText(this, "update Employee Successfully", Toast.LENGTH_SHORT).show();
            // Returns the intent that started this screen with RESULT_OK; the list screen reloads
            // its notes on that result.
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            NotesDatabaseHelper databaseHelper = new NotesDatabaseHelper(AddNoteActivity.this);
            Note note = new Note();
            note.setDate(getFormattedDate());
            note.setDescription(desc);
            note.setTitle(name);
            // No id is set here, unlike the edit branch.
            databaseHelper.insertNote(note);
            Toast.makeText(this, "Add Employee Successfully", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View stands in so there is still a view to take a window
        // token from.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flags are set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_note);

        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A missing extra gives false, which means add mode.
        editMode = getIntent().getBooleanExtra("flag", false);
        LinearLayout ll_native = findViewById(R.id.ll_native);
        AdHelper.loadNativeAd(this, ll_native, false);

        nameInput = findViewById(R.id.edittext_name);
        descInput = findViewById(R.id.edittext_email);
        saveButton = findViewById(R.id.button_add);

        if (editMode) {
            saveButton.setText("Edit");
            // A missing "id" gives 0, the same value add mode uses.
            noteId = getIntent().getIntExtra("id", 0);
            // In add mode these inputs are left as inflated, even though the caller sends empty
            // title and desc extras.
            nameInput.setText(getIntent().getStringExtra("title"));
            descInput.setText(getIntent().getStringExtra("desc"));
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddNoteActivity.this);

                String name = nameInput.getText().toString();
                String desc = descInput.getText().toString();

                // Both fields must be non-empty. Length is not trimmed, so input made only of
                // spaces passes.
                if (name.length() > 0 && desc.length() > 0) {
                    showAdThenSave();
                } else {
                    Toast.makeText(AddNoteActivity.this, "Enter All Data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
