// Stand-in for the Google IMA SDK's AdPodInfo, with only the members this adapter calls.
package com.google.ads.interactivemedia.v3.api;

/**
 * The ad pod IMA is playing.
 */
public interface AdPodInfo {
}
