/*
 * Renders each Meaning of a looked-up word as one list row showing its part of speech and,
 * concatenated over all its definitions, the definition texts, examples and synonyms.
 * onCreateViewHolder inflates the row layout, and the ViewHolder constructor finds the seven text
 * views once. onBindViewHolder passes the meaning at the position to bind, which clears the
 * appended fields and refills them in definition order. A null list gives zero rows. The example
 * and synonym sections are shown or hidden per row depending on whether any definition supplied
 * them.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Dictionary.Model.Definition;
import com.solvifen.grammerchecker.UI.Dictionary.Model.Meaning;

import java.util.List;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {

    /**
     * Kept as the same list the caller passed; null is allowed and counts as empty in getItemCount
     * and onBindViewHolder.
     */
    private final List<Meaning> meanings;

    public interface ItemListener {
    }

    public DictionaryAdapter(List<Meaning> meanings, Context context, ItemListener itemListener) {
        this.meanings = meanings;
    }

    @Override
    public int getItemCount() {
        return meanings != null ? meanings.size() : 0;
    }

    @Override
    public void onBindViewHolder(DictionaryAdapter.ViewHolder viewHolder, int position) {
        Meaning item = meanings != null ? meanings.get(position) : null;
        if (item != null) {
            viewHolder.bind(item);
        }
    }

    @Override
    public DictionaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.signle_item_dictionary,parent,false);
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

         /**
          * Found once per holder in the constructor, so bind, which runs on every recycle, does no
          * view lookups.
          */
         TextView partOfSpeechView, definitionView, exampleView, exampleHeadingView,
                rightSynonymView, leftSynonymView, synonymsHeadingView;

        public ViewHolder(View itemView) {
            super(itemView);
            partOfSpeechView = itemView.findViewById(R.id.part_of_speech);
            definitionView = itemView.findViewById(R.id.definition);
            exampleView = itemView.findViewById(R.id.example);
            exampleHeadingView = itemView.findViewById(R.id.example_heading);
            rightSynonymView = itemView.findViewById(R.id.right_syno);
            leftSynonymView = itemView.findViewById(R.id.left_syno);
            synonymsHeadingView = itemView.findViewById(R.id.synonyms_heading);
        }

        public final void bind(Meaning meaning) {

            partOfSpeechView.setText(meaning.getPartOfSpeech());
            // A recycled holder still shows its last meaning, so the appended fields start empty.
            definitionView.setText("");
            exampleView.setText("");
            leftSynonymView.setText("");
            rightSynonymView.setText("");

            // Visibility of the example and synonym views changes only inside the loop below, so a
            // meaning with null definitions keeps the visibility left by whatever was last bound
            // to this holder.
            List<Definition> definitions = meaning.getDefinitions();
            if (definitions != null) {
                // Synonyms alternate between the left and right columns
                boolean isLeft = true;

                // isLeft lives outside this loop, so the alternation runs across definitions:
                // synonyms [a, b] and then [c] place a left, b right and c left.
                for (Definition definition : definitions) {
                    String def = definition.getDefinition();

                    System.out.println("defination   ===> " + def);

                    if (def != null) {
                        // Each definition becomes one line, so the text ends with a trailing
                        // newline.
                        definitionView.append(def + "\n");
                    }

                    String example = definition.getExample();
                    // The example text and heading show when any definition of the meaning has an
                    // example, and are hidden when none has.
                    if (example != null) {
                        exampleView.append(example + "\n");
                        exampleView.setVisibility(View.VISIBLE);
                        exampleHeadingView.setVisibility(View.VISIBLE);
                    } else if (exampleView.length() == 0) {
                        exampleView.setVisibility(View.GONE);
                        exampleHeadingView.setVisibility(View.GONE);
                    }

                    List<String> syno = definition.getSynonyms();

                    // The columns and heading show when any definition has synonyms; one without
                    // synonyms hides them only while none came before.
                    if (syno != null && syno.size() > 0) {
                        for (String s : syno) {
                            System.out.println("synonyms   ===> " + s);
                            if (isLeft) {
                                leftSynonymView.append(s + "\n");
                                isLeft = false;
                            } else {
                                rightSynonymView.append(s + "\n");
                                isLeft = true;
                            }

                            leftSynonymView.setVisibility(View.VISIBLE);
                            rightSynonymView.setVisibility(View.VISIBLE);
                            synonymsHeadingView.setVisibility(View.VISIBLE);
                        }
                    } else if (leftSynonymView.length() == 0) {
                        // Checking only the left column is enough, because isLeft starts true and
                        // the first synonym of a row always lands there.
                        System.out.println("synonyms Gone  ===> ");

                        leftSynonymView.setVisibility(View.GONE);
                        rightSynonymView.setVisibility(View.GONE);
                        synonymsHeadingView.setVisibility(View.GONE);

                    }


                }
            }
        }
    }
}
