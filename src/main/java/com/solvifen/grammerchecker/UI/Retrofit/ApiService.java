/*
 * Retrofit interface with a single GET endpoint, resolved against the base URL of the client that
 * creates it.
 */
package com.solvifen.grammerchecker.UI.Retrofit;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    /**
     * The relative path has no leading slash, so Retrofit appends it to the base URL's path rather
     * than to the host root.
     */
    @GET("more_app_api.php")
    Call<AppsResponse> getMoreApps();
}
