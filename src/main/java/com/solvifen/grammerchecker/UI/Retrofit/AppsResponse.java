/*
 * Gson model for the more-apps reply: a "result" array of entries, each with an image, a name and
 * a package name as strings.
 */
package com.solvifen.grammerchecker.UI.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppsResponse {

    @SerializedName("result")
    @Expose
    public List<AppInfo> result = null;


    public class AppInfo {
        @SerializedName("apps_image")
        @Expose
        public String appsImage;
        @SerializedName("app_name")
        @Expose
        public String appName;
        /**
         * The JSON key is matched exactly as spelled here, so the server must send this spelling
         * for packageName to be filled.
         */
        @SerializedName("pakage_name")
        @Expose
        public String packageName;

    }
}
