// Stand-in for the Mobile Ads SDK's ad error: the reason an ad could not be loaded or shown.
package com.google.android.gms.ads;

/**
 * Describes why an ad operation failed.
 */
public class AdError {

    private final String message;

    /**
     * Holds only a message; the SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    /** Returns the error message. */
    public String getMessage() {
        return message;
    }
}
