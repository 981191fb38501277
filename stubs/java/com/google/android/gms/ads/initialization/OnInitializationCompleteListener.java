// Stand-in for the Mobile Ads SDK's initialisation listener.
package com.google.android.gms.ads.initialization;

/**
 * Told when the ads SDK has finished starting.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
