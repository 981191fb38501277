/*
 * Gson model of one meaning of a word: its part of speech and the list of Definition objects under
 * it, which DictionaryAdapter.bind reads through the two getters. Either field is null when its
 * key is absent.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Meaning implements Serializable {
    @Expose
    @SerializedName("partOfSpeech")
    private String partOfSpeech;

    @Expose
    @SerializedName("definitions")
    private List<Definition> definitions;


    public final List<Definition> getDefinitions() {
        return this.definitions;
    }


    public final String getPartOfSpeech() {
        return this.partOfSpeech;
    }

    public String toString() {
        return "Meanings(partOfSpeech=" + this.partOfSpeech + ", definationlist=" + this.definitions + ")";
    }


}
