// Stand-in for the Mobile Ads SDK's ad request: carries nothing, since no ad is ever served.
package com.google.android.gms.ads;

/**
 * One request for an ad, made with {@link Builder}.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static class Builder {

        /** Returns the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
