/*
 * Shows saved grammar-check results as rows with the corrected text and how long ago it was saved,
 * plus copy, share and delete actions. The list belongs to the caller and is kept by reference. A
 * delete removes the entry from that list in place, but only after
 * CourseDatabaseHelper.deleteCourse reports success. Every click handler keeps the row's bind-time
 * index and result, so a deletion also rebinds the rows after it. Copy puts the corrected text on
 * the clipboard, share sends it through a system chooser, and delete first asks for confirmation
 * in a custom dialog.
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

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public List<GrammarResult> history;
    Activity activity;
    /**
     * Created once per adapter from the activity and used only by the delete action.
     */
    CourseDatabaseHelper historyStore;

    public HistoryAdapter(Activity activity, List<GrammarResult> history) {
        this.activity = activity;
        this.history = history;
        this.historyStore = new CourseDatabaseHelper(activity);
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.igrammar_history_row, parent, false);
        return new HistoryAdapter.HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryViewHolder historyViewHolder, final int i) {
        final GrammarResult result = this.history.get(i);
        historyViewHolder.textView.setText(result.getCorrected());
        // The result's category string is parsed as a date and shown as a relative age.
        historyViewHolder.timeAgoText.setText(PrefsHelper.getTimeAgo(PrefsHelper.parseDate(result.getCategory())));
        historyViewHolder.copyIcon.setOnClickListener(v -> {
            // Any failure while copying is swallowed, and no toast is shown.
            try {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("label", result.getCorrected()));
                Toast.makeText(activity, "Copied..", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        });
        historyViewHolder.shareIcon.setOnClickListener(v -> {
            try {
                // Only the corrected text is shared, under a fixed subject; the chooser lets the
                // user pick the receiving app each time.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "IGrammar Checker");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, result.getCorrected());
                activity.startActivity(Intent.createChooser(sharingIntent, "choose one"));
            } catch (Exception ignored) {
            }
        });
        historyViewHolder.deleteIcon.setOnClickListener(v -> {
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
                    // Deletion is keyed on the result's original field; if the store returns
                    // false, nothing else happens and the dialog stays open.
                    if (historyStore.deleteCourse(result.getOriginal())) {
                        try {
                            HistoryAdapter.this.history.remove(i);
                            notifyItemRemoved(i);
                            // Rows after i captured their old indices in their click handlers, so
                            // they are rebound; e.g. with 5 rows and i = 1 the size becomes 4, and
                            // positions 1 to 4 are refreshed, covering every row from the deleted
                            // slot onward.
                            notifyItemRangeChanged(i, HistoryAdapter.this.history.size());
                            deleteDialog.dismiss();
                        } catch (Exception e) {
                            // By this point the stored row is already deleted; the dialog still
                            // closes and a generic error toast is shown.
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

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public TextView timeAgoText;
        ImageView deleteIcon, shareIcon, copyIcon;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.iv_text);
            deleteIcon = itemView.findViewById(R.id.delete);
            shareIcon = itemView.findViewById(R.id.iv_share);
            copyIcon = itemView.findViewById(R.id.iv_copy);
            timeAgoText = itemView.findViewById(R.id.tv_time_age);
        }
    }
}
