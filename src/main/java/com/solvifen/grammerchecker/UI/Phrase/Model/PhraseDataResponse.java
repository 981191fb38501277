/*
 * Gson model for a phrase reply whose "Data" array holds one object per phrase. Each object
 * carries that phrase in up to fifteen languages.
 */
package com.solvifen.grammerchecker.UI.Phrase.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhraseDataResponse {

    @SerializedName("Data")
    @Expose
    public List<PhraseTranslation> data = null;


    /**
     * Maps each JSON key, named after a language in English with a capital first letter, to a
     * String field. Any language key the server leaves out keeps its field null, so one phrase can
     * be partly translated. Reading a language means picking the matching field by hand, because
     * the class has no lookup by language code.
     */
    public class PhraseTranslation {

        @SerializedName("English")
        @Expose
        public String english;
        @SerializedName("Arabic")
        @Expose
        public String arabic;
        @SerializedName("Dutch")
        @Expose
        public String dutch;
        @SerializedName("Spanish")
        @Expose
        public String spanish;
        @SerializedName("German")
        @Expose
        public String german;
        @SerializedName("French")
        @Expose
        public String french;
        @SerializedName("Hindi")
        @Expose
        public String hindi;
        @SerializedName("Russian")
        @Expose
        public String russian;
        @SerializedName("Portuguese")
        @Expose
        public String portuguese;
        @SerializedName("Italian")
        @Expose
        public String italian;
        @SerializedName("Persian")
        @Expose
        public String persian;
        @SerializedName("Turkish")
        @Expose
        public String turkish;
        @SerializedName("Thai")
        @Expose
        public String thai;
        @SerializedName("Swedish")
        @Expose
        public String swedish;
        @SerializedName("Korean")
        @Expose
        public String korean;

    }

}
