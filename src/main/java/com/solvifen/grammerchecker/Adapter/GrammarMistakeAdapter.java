/*
 * Lists grammar mistakes, each row pairing a highlighted snippet of the checked text with its
 * suggested correction. The two public lists are parallel: row n reads element n of each. The row
 * count comes from highlightedTexts alone, so suggestions must be at least as long. Callers refill
 * or replace the lists and then call updateItems to redraw.
 */
package com.solvifen.grammerchecker.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;

import java.util.ArrayList;

public class GrammarMistakeAdapter extends RecyclerView.Adapter<GrammarMistakeAdapter.MistakeViewHolder>{
    public ArrayList<Spannable> highlightedTexts;
    public ArrayList<String> suggestions;

    /**
     * The context is accepted but not stored; both lists are kept by reference, so the caller's
     * later changes are what the rows show.
     */
    public GrammarMistakeAdapter(Context context, ArrayList<Spannable> highlightedTexts, ArrayList<String> suggestions) {
        this.highlightedTexts = highlightedTexts;
        this.suggestions = suggestions;
    }

    @Override
    public int getItemCount() {
        return highlightedTexts.size();
    }

    @Override
    public void onBindViewHolder(MistakeViewHolder holder, int position) {
        // Setting the Spannable directly keeps its highlight spans in the row.
        holder.mistakeText.setText(highlightedTexts.get(position));
        // Replace mis-decoded UTF-8 quotation marks with plain apostrophes
        String suggestion = suggestions.get(position).replace("\u00e2\u0080\u009c", "'").replace("\u00e2\u0080\u009d", "'").replace("\u00e2\u0080\u0098", "'").replace("\u00e2\u0080\u0099", "'");
        // Each replace covers the whole string, so every occurrence of the four sequences becomes
        // an apostrophe, not just the first one.
        holder.suggestionText.setText(suggestion);
    }

    @Override
    public MistakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.igrammar_mistake_row_signle, parent, false);
        return new MistakeViewHolder(view);
    }

    /**
     * Redraws every row after the caller has replaced highlightedTexts and suggestions.
     */
    public void updateItems() {
        notifyDataSetChanged();
    }

    /**
     * Holds the mistake and suggestion text views, looked up once for each inflated row.
     */
    class MistakeViewHolder extends RecyclerView.ViewHolder {

        TextView mistakeText, suggestionText;

        MistakeViewHolder(View itemView) {
            super(itemView);

            mistakeText = itemView.findViewById(R.id.tvMistake);
            suggestionText = itemView.findViewById(R.id.tvSuggestion);
        }
    }
}
