/*
 * Shows a list of phrase categories in which null entries become native ad slots and non-null
 * entries become rows with an icon, a quote-stripped phrase and its meaning. getItemViewType maps
 * each position to type 0 (ad) or 1 (row), and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then either asks AdHelper to load a native ad into the slot's container or
 * fills the row and forwards taps to the CategoryClickListener. One colorIndex counter is shared
 * by all bind calls, so icon backgrounds follow the order in which rows are bound rather than
 * their positions.
 */
package com.solvifen.grammerchecker.UI.Learning.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Learning.Model.PhraseEntry;
import com.solvifen.grammerchecker.Utility.AdHelper;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Activity activity;
    /**
     * Read on every count and bind; a null element marks an ad position, so callers place an ad by
     * inserting null.
     */
    public List<PhraseEntry> items;
    private CategoryClickListener listener;

    public CategoryAdapter(Activity activity, List<PhraseEntry> items, CategoryClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Ranges 1 to 6 and names the next round_N background; each bound row advances it and 6 wraps
     * to 1, so the seventh row bound gets round_1 again, while ad bindings leave it unchanged.
     */
    int colorIndex = 1;

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types share one holder class, whose lookups leave null any view the inflated layout
        // lacks.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_ad_view_layout, parent, false);
            return new CategoryViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_row_cat_adpter, parent, false);
            return new CategoryViewHolder(view);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType here never
        // returns.
        return null;
    }

    public String removeQuotes(String str) {

        // Removes every double-quote character, e.g. "\"Hello\"" becomes Hello.
        return str.replace("\"", "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are ad slots
        PhraseEntry phraseEntry = items.get(position);
        if (phraseEntry != null){
            return 1;
        }else{
            return 0;

        }

    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {


        // Branches on the holder's type rather than re-reading items, so an ad holder is never
        // filled as a row.
        if (holder.getItemViewType() == 0) {

            AdHelper.loadNativeAd(activity, holder.adsContainer, false);

        } else {


            final PhraseEntry entry = items.get(position);
            // entry.id is used as an image resource id, so it must hold a drawable resource id.
            holder.iconView.setImageResource(entry.id);

            holder.engText.setText(removeQuotes(entry.text));
            holder.hindiText.setText(entry.meaning);


            // Cycle through six icon backgrounds
            if (colorIndex == 1) {
                colorIndex += 1;
                holder.iconView.setBackgroundResource(R.drawable.round_1);
            } else if (colorIndex == 2) {
                colorIndex += 1;
                holder.iconView.setBackgroundResource(R.drawable.round_2);

            } else if (colorIndex == 3) {
                colorIndex += 1;
                holder.iconView.setBackgroundResource(R.drawable.round_3);

            } else if (colorIndex == 4) {
                colorIndex += 1;
                holder.iconView.setBackgroundResource(R.drawable.round_4);

            } else if (colorIndex == 5) {
                colorIndex += 1;
                holder.iconView.setBackgroundResource(R.drawable.round_5);

            } else if (colorIndex == 6) {
                colorIndex = 1;
                holder.iconView.setBackgroundResource(R.drawable.round_6);

            }


            // entry is final, so the tap hands back the PhraseEntry bound here; a recycled holder
            // gets a fresh listener on its next bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCategoryClick(entry);


                }
            });
        }


    }

    public interface CategoryClickListener {
        void onCategoryClick(PhraseEntry category);
    }

    /**
     * Holds lookups for both layouts; fields for views absent from the inflated layout stay null.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView engText;
        public TextView hindiText;
        ImageView iconView;
        LinearLayout adsContainer;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            engText = itemView.findViewById(R.id.tv_cat_eng);
            hindiText = itemView.findViewById(R.id.tv_cat_hindi);
            iconView = itemView.findViewById(R.id.iv_cat_icon);
            adsContainer = itemView.findViewById(R.id.ll_ads);

        }
    }
}
