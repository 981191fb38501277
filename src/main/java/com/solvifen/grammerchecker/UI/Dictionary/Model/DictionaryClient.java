package com.solvifen.grammerchecker.UI.Dictionary.Model;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide holder for a Retrofit service that is built lazily.
 */
public final class DictionaryClient {
    public static final DictionaryClient instance = new DictionaryClient();
    private static volatile WordService service;

    private DictionaryClient() {
    }

    private WordService createService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The trailing slash makes relative paths resolve under entries/en/ instead of replacing
        // the last segment.
        builder.baseUrl(System.getProperty("dictionary.url", "https://api.dictionaryapi.dev/api/v2/entries/en/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        builder.client(clientBuilder.build());
        Retrofit retrofit = builder.build();

        return retrofit.create(WordService.class);
    }

    /**
     * Double-checked creation. The unlocked read skips the lock once the service is built, and the
     * locked re-read stops two threads from both building one. The lock is the singleton, so all
     * callers share it, and the volatile field hands the built service over whole.
     */
    public final WordService getService() {
        WordService result = service;
        if (result == null) {
            synchronized (this) {
                result = service;
                if (result == null) {
                    result = instance.createService();
                    service = result;
                }
            }
        }
        return result;
    }
}
