// Stand-in for the Mobile Ads SDK's initialisation status: the app reads nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * The state of the ads SDK after it started.
 */
public interface InitializationStatus {
}
