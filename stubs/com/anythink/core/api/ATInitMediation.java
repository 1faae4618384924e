// Stand-in for the mediation SDK's ATInitMediation, with only the members this adapter calls.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Base of a network's init manager, called by the mediation SDK.
 */
public abstract class ATInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback);

    public abstract String getNetworkSDKClass();

    public abstract String getAdapterVersion();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();
}
