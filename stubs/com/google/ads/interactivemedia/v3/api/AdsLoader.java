// Stand-in for the Google IMA SDK's AdsLoader, with only the members this adapter calls.
package com.google.ads.interactivemedia.v3.api;

/**
 * Loads IMA ads.
 */
public interface AdsLoader {

    void release();
}
