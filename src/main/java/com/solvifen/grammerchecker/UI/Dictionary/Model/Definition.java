/*
 * Gson model of one definition, with @SerializedName tying each field to the JSON key of the same
 * name. A key missing from the JSON leaves its field null, which DictionaryAdapter checks for
 * definition, example and synonyms; antonyms has no getter and is read only by toString.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Definition implements Serializable {
    public final String getDefinition() {
        return this.definition;
    }

    public final String getExample() {
        return this.example;
    }


    public final List<String> getSynonyms() {
        return this.synonyms;
    }

    @Expose
    @SerializedName("definition")
    private String definition;

    @Expose
    @SerializedName("example")
    private String example;

    @Expose
    @SerializedName("synonyms")
    private List<String> synonyms;

    @Expose
    @SerializedName("antonyms")
    private List<String> antonyms;

    public String toString() {
        return "Definitions(defination=" + this.definition + ", examples=" + this.example + ", synonyms=" + this.synonyms + ", antonyms=" + this.antonyms + ")";
    }


}
