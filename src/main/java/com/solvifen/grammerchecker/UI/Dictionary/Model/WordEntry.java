/*
 * Gson model of one element of the dictionary response list: a word, its origin and its meanings.
 * Only meanings has a getter; word and origin appear only through toString.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class WordEntry implements Serializable {
    @Expose
    @SerializedName("word")
    private String word;

    @Expose
    @SerializedName("origin")
    private String origin;

    @Expose
    @SerializedName("meanings")
    private List<Meaning> meanings;


    public final List<Meaning> getMeanings() {
        return this.meanings;
    }

    public String toString() {
        return "DictionaryMainModel(word=" + this.word + ", origin=" + this.origin + ", meanings=" + this.meanings + ")";
    }
}
