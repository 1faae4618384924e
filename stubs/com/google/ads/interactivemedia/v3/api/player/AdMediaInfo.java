// Stand-in for the Google IMA SDK's AdMediaInfo, with only the members this adapter calls.
package com.google.ads.interactivemedia.v3.api.player;

/**
 * One ad media file IMA asks the player to play.
 */
public class AdMediaInfo {

    private final String url;

    public AdMediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
