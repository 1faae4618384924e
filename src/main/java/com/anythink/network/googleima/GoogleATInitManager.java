/*
 * Singleton init manager for the IMA network that reports success without doing any setup work and
 * describes the adapter and network to the mediation core.
 */
package com.anythink.network.googleima;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.google.ads.interactivemedia.v3.api.AdsLoader;

import java.util.Map;

/**
 * Init Sdk here.
 */
public class GoogleATInitManager extends ATInitMediation {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GoogleATInitManager instance;

    private GoogleATInitManager() {
    }

    public static GoogleATInitManager getInstance() {

        if (instance == null) {

            synchronized (GoogleATInitManager.class) {

                if (instance == null) {
                    instance = new GoogleATInitManager();
                }
            }
        }

        return instance;
    }

    /**
     * Reports success at once without touching context or serverExtra; a null callback is skipped.
     */
    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {

        /**
         * Init video sdk directly.
         */
        if (callback != null) {
            callback.onSuccess();
        }

    }

    @Override
    public String getNetworkSDKClass() {
        // Throwable is caught so a missing IMA library at runtime gives an empty string instead of
        // a crash.
        try {
            return AdsLoader.class.getName();
        } catch (Throwable e) {
        }
        return "";
    }

    @Override
    public String getAdapterVersion() {
        return "UA_6.3.68";
    }

    @Override
    public String getNetworkName() {
        return "Google IMA";
    }

    @Override
    public String getNetworkVersion() {
        return "3.33.0";
    }

}
