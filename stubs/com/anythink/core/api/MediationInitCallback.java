// Stand-in for the mediation SDK's MediationInitCallback, with only the members this adapter calls.
package com.anythink.core.api;

/**
 * Hears that a network's SDK is ready.
 */
public interface MediationInitCallback {

    void onSuccess();
}
