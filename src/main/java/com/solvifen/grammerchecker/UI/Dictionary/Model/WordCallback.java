/*
 * Maps a Retrofit word request onto WordListener: a transport failure passes the throwable's
 * message, a non-2xx reply passes the fixed text "No Word Found", and a 2xx reply passes the whole
 * Response, whose body the listener reads.
 */
package com.solvifen.grammerchecker.UI.Dictionary.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WordCallback implements Callback<List<WordEntry>> {
    final WordListener listener;

    @Override
    public void onFailure(Call<List<WordEntry>> call, Throwable throwable) {
        listener.onErrorMessage(throwable.getMessage());
    }

    @Override
    public void onResponse(Call<List<WordEntry>> call, Response<List<WordEntry>> response) {
        if (response.isSuccessful())
            listener.onResponseReceived(response);
        else {
            listener.onErrorMessage("No Word Found");
        }

    }


    WordCallback(WordListener listener) {
        this.listener = listener;
    }

}
