/*
 * Lists the phrases of one category: English text beside its translation into the currently chosen
 * language, with an ad row wherever the list holds null. Each phrase row has copy, share and speak
 * buttons that act on the translation the row currently shows. Speech goes through a TextToSpeech
 * engine the constructor creates with the adapter as its init listener. setLanguage picks which
 * translation field is shown and rebinds the rows. The owner is expected to shut the public tts
 * field down.
 */
package com.solvifen.grammerchecker.UI.Phrase.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Phrase.Model.PhraseDataResponse;
import com.solvifen.grammerchecker.Utility.AdHelper;

import java.util.List;
import java.util.Locale;

public class PhraseSubAdapter extends RecyclerView.Adapter<PhraseSubAdapter.PhraseViewHolder> implements TextToSpeech.OnInitListener {

    /**
     * Public so the owning screen can shut the engine down when it is destroyed.
     */
    public TextToSpeech tts;
    /**
     * Null entries stand for ad rows; getItemViewType, onBindViewHolder and the row click all test
     * for null.
     */
    private List<PhraseDataResponse.PhraseTranslation> phrases;
    /**
     * Used for loading ads, the clipboard service, toasts and starting the share chooser.
     */
    Activity activity;

    // data is passed into the constructor
    public PhraseSubAdapter(Activity activity, List<PhraseDataResponse.PhraseTranslation> phrases, String language) {
        this.phrases = phrases;
        this.language = language;
        this.activity = activity;
        // The speech locale is US English, set here and again in onInit. setLanguage changes
        // only the displayed translation, never the spoken locale.
        tts = new TextToSpeech(activity, this);
        tts.setLanguage(Locale.US);
    }

    /**
     * Must equal one of the exact names tested in onBindViewHolder; any other value leaves the
     * translation text as it was.
     */
    String language;

    public void setLanguage(String lang) {
        this.language = lang;
        System.out.println("eng    ====>  "+language);
        // notifyDataSetChanged rebinds every row, so rows already on screen switch to the new
        // translation.
        notifyDataSetChanged();
    }


    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(PhraseSubAdapter.PhraseViewHolder holder, int position) {

        // Type 0 comes from a null entry, so no phrase is read for it; instead an ad is loaded
        // into the row's ad container on each bind.
        if (holder.getItemViewType()==0){
            AdHelper.loadNativeAdHidingOnFailure(activity,holder.adContainer,false);
        }else {
            PhraseDataResponse.PhraseTranslation item = phrases.get(position);
            holder.inputText.setText(item.english);

            // The language name picks the matching field of the item, e.g. "Hindi" shows
            // item.hindi.
            if (language.equals("Arabic")){
                holder.outputText.setText(item.arabic);
            }else if (language.equals("Dutch")){
                holder.outputText.setText(item.dutch);
            }else if (language.equals("Spanish")){
                holder.outputText.setText(item.spanish);
            }else if (language.equals("German")){
                holder.outputText.setText(item.german);
            }else if (language.equals("French")){
                holder.outputText.setText(item.french);
            }else if (language.equals("Hindi")){
                holder.outputText.setText(item.hindi);
            }else if (language.equals("Russian")){
                holder.outputText.setText(item.russian);
            }else if (language.equals("Portuguese")){
                holder.outputText.setText(item.portuguese);
            }else if (language.equals("Italian")){
                holder.outputText.setText(item.italian);
            }else if (language.equals("Persian")){
                holder.outputText.setText(item.persian);
            }else if (language.equals("Turkish")){
                holder.outputText.setText(item.turkish);
            }else if (language.equals("Thai")){
                holder.outputText.setText(item.thai);
            }else if (language.equals("Swedish")){
                holder.outputText.setText(item.swedish);
            }else if (language.equals("Korean")){
                holder.outputText.setText(item.korean);
            }



            // The listeners are set again on each bind and close over this holder, so a recycled
            // row acts on the text it shows at click time.
            holder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextView.length() is the length of its text, so an empty translation shows
                    // "No text" instead of copying an empty string.
                    if (holder.outputText.length() > 0) {

                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", holder.outputText.getText().toString());
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(activity, "Text Copied..", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, "No text", Toast.LENGTH_LONG).show();

                    }
                }
            });

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.outputText.length() > 0) {

                        // ACTION_SEND with a plain-text type, wrapped in a chooser so the user
                        // picks the receiving app.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, holder.outputText.getText().toString());
                        activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
                    } else {
                        Toast.makeText(activity, "No text", Toast.LENGTH_LONG).show();

                    }
                }
            });

            holder.speakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // QUEUE_FLUSH drops anything queued or still being spoken, so a new tap
                    // interrupts the previous phrase.
                    tts.speak(holder.outputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    Log.e("TTS", "This Language is supported");

                }
            });
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return phrases.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class PhraseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Both row types use this holder; ad rows use only adContainer and phrase rows only the
         * phrase views and buttons.
         */
        TextView inputText, outputText;
        ImageView copyButton, shareButton, speakButton;
        LinearLayout adContainer;

        PhraseViewHolder(View itemView) {
            super(itemView);
            inputText = itemView.findViewById(R.id.inputPhraseTv);
            outputText = itemView.findViewById(R.id.outputPhraseTv);
            copyButton = itemView.findViewById(R.id.copyBtn);
            shareButton = itemView.findViewById(R.id.shareBtn);
            speakButton = itemView.findViewById(R.id.speakBtn);
            adContainer = itemView.findViewById(R.id.ll_ads);
            // The whole row is the click target, in addition to its three buttons.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ad rows have no phrase to report.
            if (itemClickListener != null && phrases.get(getAdapterPosition()) != null)
                itemClickListener.onSubItemClick(view, getAdapterPosition(), phrases.get(getAdapterPosition()).english);
        }
    }

    @Override
    public PhraseSubAdapter.PhraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns only 0 or 1, so these two branches cover every row it produces.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grammar_ad_view_layout, parent, false);
            return new PhraseSubAdapter.PhraseViewHolder(itemView);
        } else if (viewType == 1) {
            return new PhraseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_item_sub_layout, parent, false));
        }

        return null;
    }


    // null entries are shown as ad rows (type 0), phrases as type 1
    @Override
    public int getItemViewType(int position) {
        // Example: a list of phrase, null, phrase gives view types 1, 0, 1, i.e. an ad row between
        // two phrases.
        return phrases.get(position) != null ? 1 : 0;
    }

    // allows clicks events to be caught
    public void setItemClickListener(PhraseSubAdapter.OnSubItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface OnSubItemClickListener {
        void onSubItemClick(View view, int position, String english);
    }

    /**
     * Null until setItemClickListener is called; row taps are ignored while it is null.
     */
    private PhraseSubAdapter.OnSubItemClickListener itemClickListener;

    @Override
    public void onInit(int status) {
        // The engine takes a language only once it is ready, so US English is set again here.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }
}
