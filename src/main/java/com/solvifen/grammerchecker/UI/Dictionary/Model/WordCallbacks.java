/*
 * Singleton factory that wraps a WordListener in a new WordCallback, whose constructor is visible
 * only inside this package.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Model;

import java.util.List;

import retrofit2.Callback;

public final class WordCallbacks {
    public static final WordCallbacks instance = new WordCallbacks();

    private WordCallbacks() {

    }

    public final Callback<List<WordEntry>> createCallback(WordListener listener) {
        return new WordCallback(listener);
    }
}
