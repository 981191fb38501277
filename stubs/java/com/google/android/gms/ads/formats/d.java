// Stand-in for the Mobile Ads SDK's native ad options: the app sets none.
package com.google.android.gms.ads.formats;

/**
 * Options for loading native ads, made with {@link a}.
 */
public class d {

    private d() {
    }

    /**
     * Builds a {@link d}.
     */
    public static class a {

        /** Returns the options. */
        public d a() {
            return new d();
        }
    }
}
