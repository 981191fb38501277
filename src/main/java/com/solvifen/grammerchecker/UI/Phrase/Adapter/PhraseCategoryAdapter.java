/*
 * Shows the list of phrase categories, each row with its English title and an icon picked by the
 * category's drawable string. The constructor keeps the caller's list by reference,
 * onCreateViewHolder inflates the same row layout for every position, and onBindViewHolder fills
 * it from the item at that position. A tap on a row goes to the listener set through
 * setCategoryClickListener, with the row's current position, drawable value and English title.
 */
package com.solvifen.grammerchecker.UI.Phrase.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Phrase.Model.CategoryListResponse;

import java.util.List;

public class PhraseCategoryAdapter extends RecyclerView.Adapter<PhraseCategoryAdapter.CategoryViewHolder> {


    /**
     * Same list object the caller passed in; rows read it at bind time and again at click time, so
     * both see whatever the list holds then.
     */
    private List<CategoryListResponse.Category> items;
    /**
     * Stays null until setCategoryClickListener is called; row taps do nothing while it is null.
     */
    private PhraseCategoryAdapter.OnCategoryClickListener listener;
    /**
     * Created once from the constructor's context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;

    // data is passed into the constructor
    public PhraseCategoryAdapter(Context context, List<CategoryListResponse.Category> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    // binds the title and icon in each row
    @Override
    public void onBindViewHolder(PhraseCategoryAdapter.CategoryViewHolder holder, int position) {
        CategoryListResponse.Category item = items.get(position);

        holder.titleText.setText(item.english);

        // The drawable string is compared exactly and case-sensitively against fixed names, each
        // mapped to the drawable of the same name, e.g. "travel" selects R.drawable.travel. A
        // value matching none of them makes no setImageResource call.
        if (item.drawable.equals("general")) {
            holder.iconView.setImageResource(R.drawable.general);
        } else if (item.drawable.equals("travel")) {
            holder.iconView.setImageResource(R.drawable.travel);
        } else if (item.drawable.equals("market")) {
            holder.iconView.setImageResource(R.drawable.market);
        } else if (item.drawable.equals("meal")) {
            holder.iconView.setImageResource(R.drawable.meal);
        } else if (item.drawable.equals("time")) {
            holder.iconView.setImageResource(R.drawable.time);
        } else if (item.drawable.equals("hospital")) {
            holder.iconView.setImageResource(R.drawable.hospital);
        } else if (item.drawable.equals("technology")) {
            holder.iconView.setImageResource(R.drawable.technology);
        } else if (item.drawable.equals("airport")) {
            holder.iconView.setImageResource(R.drawable.airport);
        } else if (item.drawable.equals("emergency")) {
            holder.iconView.setImageResource(R.drawable.emergency);
        } else if (item.drawable.equals("offices")) {
            holder.iconView.setImageResource(R.drawable.offices);
        } else if (item.drawable.equals("police")) {
            holder.iconView.setImageResource(R.drawable.police);
        } else if (item.drawable.equals("resturant")) {
            holder.iconView.setImageResource(R.drawable.resturant);
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return items.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        ImageView iconView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.phraseTitleTv);
            iconView = itemView.findViewById(R.id.phraseIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read when the tap happens, so the drawable and title come from
            // the item at the row's present position, not the one it was bound at.
            if (listener != null) listener.onItemClick(view, getAdapterPosition(), items.get(getAdapterPosition()).drawable, items.get(getAdapterPosition()).english);
        }
    }

    @Override
    public PhraseCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.grammar_recyclerview_row, parent, false);
        return new PhraseCategoryAdapter.CategoryViewHolder(view);
    }

    // allows clicks events to be caught
    public void setCategoryClickListener(PhraseCategoryAdapter.OnCategoryClickListener itemClickListener) {
        this.listener = itemClickListener;
    }


    // parent activity will implement this method to respond to click events
    public interface OnCategoryClickListener {
        /**
         * drawable receives the category's drawable value, not a directory path.
         */
        void onItemClick(View view, int position, String drawable, String english);
    }
}
