/*
 * Lists the phrases of one category as numbered rows showing the phrase, its translation and a
 * speak button whose tap passes the shown translation to a SpeakListener. Every row uses one
 * layout, filled by position from items in onBindViewHolder. Number and speaker backgrounds come
 * from a shared colorIndex counter that cycles through six styles in bind order. Quote stripping
 * and cutting the translation at its first "●" affect only what is displayed.
 */
package com.solvifen.grammerchecker.UI.Learning.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Learning.Model.PhraseItem;

import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailViewHolder> {
    Activity activity;
    public List<PhraseItem> items;
    private SpeakListener listener;

    public DetailsAdapter(Activity activity, List<PhraseItem> items, SpeakListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Runs 1 to 6, advanced on each bind and wrapped after 6; because it is not tied to position,
     * a row that is scrolled away and rebound can get a different style.
     */
    int colorIndex = 1;

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_row_cat_details_layout, parent, false);
        return new DetailViewHolder(view);
    }

    /**
     * Removes every double-quote character from the phrase before display.
     */
    public String removeQuotes(String str) {

        return str.replace("\"", "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {

        final PhraseItem item = items.get(position);
        // Numbers are 1-based, so position 0 shows "1.".
        holder.numberView.setText((position + 1) + ".");
        holder.engText.setText(removeQuotes(item.phrase));
        // Only the text before the first "●" is shown, e.g. "a●b" displays a; a translation
        // without "●" shows in full.
        holder.hindiText.setText((item.translation.split("●"))[0]);
        holder.speakIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text view at tap time, so it speaks the trimmed translation currently
                // displayed, not the full item.translation.
                listener.onSpeak(holder.hindiText.getText().toString());
            }
        });

        // Cycle through six background styles
        try {
            // Each style pairs a round_N background for the number with its matching circle
            // drawable for the speak icon.
            if (colorIndex == 1) {
                colorIndex += 1;
                holder.numberView.setBackgroundResource(R.drawable.round_1);
                holder.speakIcon.setBackgroundResource(R.drawable.round_1_cricle);
            } else if (colorIndex == 2) {
                colorIndex += 1;
                holder.numberView.setBackgroundResource(R.drawable.round_2);
                holder.speakIcon.setBackgroundResource(R.drawable.round_2_circle);

            } else if (colorIndex == 3) {
                colorIndex += 1;
                holder.numberView.setBackgroundResource(R.drawable.round_3);
                holder.speakIcon.setBackgroundResource(R.drawable.round_3_cricle);

            } else if (colorIndex == 4) {
                colorIndex += 1;
                holder.numberView.setBackgroundResource(R.drawable.round_4);
                holder.speakIcon.setBackgroundResource(R.drawable.round_4_cricle);

            } else if (colorIndex == 5) {
                colorIndex += 1;
                holder.numberView.setBackgroundResource(R.drawable.round_5);
                holder.speakIcon.setBackgroundResource(R.drawable.round_5_circle);

            } else if (colorIndex == 6) {
                colorIndex = 1;
                holder.numberView.setBackgroundResource(R.drawable.round_6);
                holder.speakIcon.setBackgroundResource(R.drawable.round_6_cirlce);

            }
        } catch (Exception e) {
        }


    }

    public interface SpeakListener {
        void onSpeak(String text);
    }

    /**
     * numberView is looked up by iv_cat_icon, the id the category row uses for its icon, but here
     * it is a TextView showing the row number.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView engText;
        public TextView hindiText;
        TextView numberView;
        ImageView speakIcon;

        public DetailViewHolder(View itemView) {
            super(itemView);
            engText = itemView.findViewById(R.id.tv_cat_eng);
            hindiText = itemView.findViewById(R.id.tv_cat_hindi);
            numberView = itemView.findViewById(R.id.iv_cat_icon);
            speakIcon = itemView.findViewById(R.id.iv_speak);


        }
    }
}
