/*
 * Receives one lookup's outcome: the successful Response or an error text.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Model;

import java.util.List;

import retrofit2.Response;

public interface WordListener {
    void onResponseReceived(Response<List<WordEntry>> response);
    void onErrorMessage(String errorText);
}
