// Stand-in for the Unity Ads SDK's initialisation listener.
package com.unity3d.ads;

/**
 * Told whether Unity Ads started.
 */
public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
