// Stand-in for the Google IMA SDK's AdsManager, with only the members this adapter calls.
package com.google.ads.interactivemedia.v3.api;

/**
 * Plays loaded IMA ads.
 */
public interface AdsManager {

    void start();

    void pause();

    void resume();

    void destroy();
}
