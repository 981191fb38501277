/*
 * Retrofit API with one GET whose URL each call supplies, parsed into WordEntry objects.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Url;

public interface WordService {
    @retrofit2.http.GET
    Call<List<WordEntry>> fetchWord(@Url String url);
}
