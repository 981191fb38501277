/*
 * Shows saved translation or number-to-word results. Each row has source and target language
 * labels, the source and translated text, and how long ago it was saved, plus copy, share and
 * delete actions. GrammarResult fields are reused: corrected holds the source language, message
 * the target language, date the source text, type the translated text, and category the saved
 * timestamp. Copy and share build one four-line text from the row's views. Delete asks for
 * confirmation in a dialog, then removes the entry from the store and from the caller's list,
 * which the adapter keeps by reference. The numberToWord flag picks which store table a deletion
 * targets.
 */
package com.solvifen.grammerchecker.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.Model.GrammarResult;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.util.List;

public class TranslateHistoryAdapter extends RecyclerView.Adapter<TranslateHistoryAdapter.TranslateHistoryViewHolder> {
    public List<GrammarResult> history;
    Activity activity;
    CourseDatabaseHelper historyStore;
    /** True when the rows come from the NumberToWord table rather than History. */
    public boolean numberToWord;

    public TranslateHistoryAdapter(Activity activity, List<GrammarResult> history) {
        this.activity = activity;
        this.history = history;
        // Created once per adapter and used only by the delete action.
        this.historyStore = new CourseDatabaseHelper(activity);
    }

    @NonNull
    @Override
    public TranslateHistoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.igrammar__translate_history_row, parent, false);
        return new TranslateHistoryAdapter.TranslateHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TranslateHistoryViewHolder translateHistoryViewHolder, final int i) {
        final GrammarResult result = this.history.get(i);
        translateHistoryViewHolder.sourceLangText.setText(result.getCorrected());
        translateHistoryViewHolder.targetLangText.setText(result.getMessage());
        translateHistoryViewHolder.sourceText.setText(result.getDate());
        translateHistoryViewHolder.translatedText.setText(result.getType());
        // The category string is parsed as a date and shown as a relative age.
        translateHistoryViewHolder.timeAgoText.setText(PrefsHelper.getTimeAgo(PrefsHelper.parseDate(result.getCategory())));
        translateHistoryViewHolder.copyIcon.setOnClickListener(v -> {
            // Clipboard failures are swallowed without any message.
            try {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is read back from the views rather than from result, one value per line
                // in this order: source language, source text, target language, translated text.
                // For example, English, Hello, French, Bonjour gives four lines in that order.
                clipboard.setPrimaryClip(ClipData.newPlainText("label", translateHistoryViewHolder.sourceLangText.getText().toString() +
                        "\n" + translateHistoryViewHolder.sourceText.getText().toString() + "\n" + translateHistoryViewHolder.targetLangText.getText().toString()
                        + "\n" + translateHistoryViewHolder.translatedText.getText().toString()));
                Toast.makeText(activity, "Copied..", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        });
        translateHistoryViewHolder.shareIcon.setOnClickListener(v -> {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "IGrammar Checker");
                // Shares the same four-line text as copy, under a fixed subject, through a
                // chooser.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, translateHistoryViewHolder.sourceLangText.getText().toString() +
                        "\n" + translateHistoryViewHolder.sourceText.getText().toString() + "\n" + translateHistoryViewHolder.targetLangText.getText().toString()
                        + "\n" + translateHistoryViewHolder.translatedText.getText().toString());
                activity.startActivity(Intent.createChooser(sharingIntent, "choose one"));
            } catch (Exception ignored) {
            }
        });
        translateHistoryViewHolder.deleteIcon.setOnClickListener(v -> {
            try {
                final Dialog deleteDialog = new Dialog(activity);
                // A color of 0 is fully transparent, so only the inflated layout's own background
                // shows.
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                deleteDialog.setContentView(R.layout.igrammar_dialog_delete);
                // Neither touching outside nor pressing back closes the dialog; only the two
                // buttons do.
                deleteDialog.setCanceledOnTouchOutside(false);
                deleteDialog.setCancelable(false);
                deleteDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                Button yes = deleteDialog.findViewById(R.id.btn_yes);
                Button no = deleteDialog.findViewById(R.id.btn_no);
                yes.setOnClickListener(v1 -> {
                    // Deletes through deleteHistory, or deleteNumberToWord for number-word rows,
                    // keyed on the row id. If it returns false, the dialog stays open and
                    // the list is unchanged.
                    if (numberToWord ? historyStore.deleteNumberToWord(result.getOriginal()) : historyStore.deleteHistory(result.getOriginal())) {
                        try {
                            // The list is changed only after the store confirms the delete, so
                            // what is shown keeps matching what is stored.
                            TranslateHistoryAdapter.this.history.remove(i);
                            notifyItemRemoved(i);
                            // Later rows captured their old indices in their handlers, so they are
                            // rebound from i to the end; e.g. deleting i = 0 from 3 rows leaves
                            // size 2 and refreshes positions 0 and 1.
                            notifyItemRangeChanged(i, TranslateHistoryAdapter.this.history.size());
                            deleteDialog.dismiss();
                        } catch (Exception e) {
                            // The stored row is already deleted by now; the dialog still closes
                            // and a generic error toast is shown.
                            e.printStackTrace();
                            deleteDialog.dismiss();
                            Toast.makeText(activity, "Something went Wrong", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                no.setOnClickListener(v12 -> deleteDialog.dismiss());
                deleteDialog.show();
            } catch (Exception e) {
                // Failures while building or showing the dialog are logged and reported with the
                // same toast.
                e.printStackTrace();
                Toast.makeText(activity, "Something went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    /**
     * Text views are looked up once for each inflated row; copy and share read their current text
     * back from them.
     */
    public class TranslateHistoryViewHolder extends RecyclerView.ViewHolder {

        ImageView deleteIcon, shareIcon, copyIcon;
        public TextView sourceText, sourceLangText, translatedText, targetLangText, timeAgoText;

        public TranslateHistoryViewHolder(View itemView) {
            super(itemView);
            sourceLangText = itemView.findViewById(R.id.iv_lang_1);
            sourceText = itemView.findViewById(R.id.iv_text);
            translatedText = itemView.findViewById(R.id.iv_text_1);
            targetLangText = itemView.findViewById(R.id.iv_lang_2);
            deleteIcon = itemView.findViewById(R.id.delete);
            shareIcon = itemView.findViewById(R.id.iv_share);
            copyIcon = itemView.findViewById(R.id.iv_copy);
            timeAgoText = itemView.findViewById(R.id.tv_time_age);
        }
    }
}
