/*
 * Holds one shared Retrofit instance that uses a Gson converter, built on the first call to
 * getClient and returned on every later call.
 */
package com.solvifen.grammerchecker.UI.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {


    private static Retrofit retrofit = null;
    /**
     * Read once, from a system property with a fixed fallback. Retrofit rejects a base URL that
     * does not end in "/".
     */
    public static String baseUrl = System.getProperty("moreapps.url", "http://apps.example/more_app/");

    public static Retrofit getClient() {
        // Built lazily, so a baseUrl change made after the first call has no effect on the cached
        // instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


}
