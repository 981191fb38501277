// Stand-in for the Mobile Ads SDK's banner ad size: the three sizes the app asks for.
package com.google.android.gms.ads;

/**
 * A banner size. The stand-in view stays empty, so a size only names what was asked for.
 */
public final class AdSize {

    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();

    /** The medium rectangle. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    /** The size picked to fit the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * Holds no width or height, unlike the SDK's sizes.
     */
    private AdSize() {
    }
}
