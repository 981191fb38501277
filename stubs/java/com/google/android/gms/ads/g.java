// Stand-in for the Mobile Ads SDK's banner ad size: the three sizes the app asks for.
package com.google.android.gms.ads;

/**
 * A banner size. The stand-in view stays empty, so a size only names what was asked for.
 */
public final class g {

    /** The standard banner. */
    public static final g i = new g();

    /** The medium rectangle. */
    public static final g m = new g();

    /** The size picked to fit the screen. */
    public static final g o = new g();

    private g() {
    }
}
