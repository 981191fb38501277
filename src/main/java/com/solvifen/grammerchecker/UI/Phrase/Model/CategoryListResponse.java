/*
 * Gson model for a category-list reply: a list of categories and a loosely typed list of
 * languages. Either list stays null when its key is absent.
 */
package com.solvifen.grammerchecker.UI.Phrase.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {

    @SerializedName("categories")
    @Expose
    public List<Category> categories = null;
    @SerializedName("languages")
    @Expose
    public List<Object> languages = null;


    /**
     * One category entry, holding its English name and a drawable name, both as plain strings
     * taken from the "English" and "Drawable" keys.
     */
    public class Category {

        @SerializedName("English")
        @Expose
        public String english;
        @SerializedName("Drawable")
        @Expose
        public String drawable;

    }
}
