/*
 * Wraps an IMA AdsManager and AdsLoader as a mediation video ad, so the mediation layer can show,
 * pause, resume and tear down the ad. Every action is posted through runOnMainThread. Start first
 * puts the IMA container view into the host's ad container and then starts the manager. Destroy
 * releases both IMA objects and clears the fields. The map from getNetworkInfoMap carries the
 * video type given at construction.
 */
package com.anythink.network.googleima;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.core.api.ATSDK;
import com.anythink.mediavideo.unitgroup.api.CustomMediaVideoAd;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import java.util.HashMap;
import java.util.Map;

public class GoogleATMediaVideoBaseAd extends CustomMediaVideoAd {

    private static final String logTag = GoogleATMediaVideoBaseAd.class.getSimpleName();

    private AdsManager adsManager;
    private AdsLoader adsLoader;
    private ViewGroup container;
    /**
     * Built once in the constructor with a single video_type entry; getNetworkInfoMap returns this
     * same map object, not a copy.
     */
    private Map<String, Object> networkInfo;
    private String videoType;

    public GoogleATMediaVideoBaseAd(AdsManager adsManager, AdsLoader adsLoader, ViewGroup container, String videoType) {
        this.adsManager = adsManager;
        this.adsLoader  = adsLoader;
        this.container = container;
        this.videoType = videoType;
        networkInfo = new HashMap<>();
        networkInfo.put("video_type", this.videoType);
    }

    /**
     * The container is attached to fill the host. It is added when it has no parent, moved when it
     * sits in another parent, and left alone when it is already in adContainer. A failure while
     * attaching is logged, and the manager is still started.
     */
    @Override
    public void mediaVideoStart(final ViewGroup adContainer) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adContainer != null) {
                        if (container != null) {
                            ViewParent parent = container.getParent();
                            if (parent == null) {
                                adContainer.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            } else if (parent != adContainer) {
                                ((ViewGroup) parent).removeView(container);
                                adContainer.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }
                    }
                } catch (Throwable e) {
                    log("AdsManager start with throwable:" + e.getMessage());
                }

                if (adsManager != null) {
                    log("AdsManager start");
                    adsManager.start();
                }
            }
        });
    }

    @Override
    public void mediaVideoPause() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adsManager != null) {
                    log("AdsManager pause");
                    adsManager.pause();
                }
            }
        });
    }

    @Override
    public void mediaVideoResume() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adsManager != null) {
                    log("AdsManager resume");
                    adsManager.resume();
                }
            }
        });
    }

    @Override
    public Object getNetworkObj() {
        return adsManager;
    }

    /**
     * The superclass runs first, and the IMA teardown happens later on the main thread. Each field
     * is set to null there, so a second destroy, or a later pause or resume, finds nothing to act
     * on.
     */
    @Override
    public void destroy() {
        super.destroy();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }
                if (adsLoader != null) {
                    adsLoader.release();
                    adsLoader = null;
                }
            }
        });
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfo;
    }

    private static void logDebug(String message) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(logTag, message);
        }
    }

    /**
     * Same as logDebug: writes to the info log only while network debug logging is on. It is
     * package-visible, so other classes in this package can call it.
     */
    static void log(String message) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(logTag, message);
        }
    }
}
