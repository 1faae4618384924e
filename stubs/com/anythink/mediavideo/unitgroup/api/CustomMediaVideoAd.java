// Stand-in for the mediation SDK's CustomMediaVideoAd, with only the members this adapter calls.
package com.anythink.mediavideo.unitgroup.api;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Base of a network's media video ad, driven by the mediation SDK.
 */
public abstract class CustomMediaVideoAd {

    public abstract void mediaVideoStart(ViewGroup adContainer);

    public abstract void mediaVideoPause();

    public abstract void mediaVideoResume();

    public abstract Object getNetworkObj();

    public abstract Map<String, Object> getNetworkInfoMap();

    public void destroy() {
        // The stand-in holds nothing to free.
    }

    /**
     * Queues the runnable on the main looper.
     */
    protected void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
