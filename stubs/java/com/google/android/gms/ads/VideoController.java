// Stand-in for the Mobile Ads SDK's video controller: the video part of a native ad.
package com.google.android.gms.ads;

/**
 * Controls the video of a native ad. No native ad is ever loaded, so no controller exists.
 */
public abstract class VideoController {

    /** Whether the ad has video content. */
    public abstract boolean hasVideoContent();

    /** Sets the listener for the video's events. */
    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /**
     * Receives video events. Every callback does nothing until overridden.
     */
    public abstract static class VideoLifecycleCallbacks {

        /** The video finished playing. */
        public void onVideoEnd() {
        }
    }
}
