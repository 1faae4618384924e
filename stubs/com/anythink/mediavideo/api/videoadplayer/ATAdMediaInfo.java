// Stand-in for the mediation SDK's ATAdMediaInfo, with only the members this adapter calls.
package com.anythink.mediavideo.api.videoadplayer;

/**
 * One ad media file for the mediation SDK's player.
 */
public class ATAdMediaInfo {

    private final String url;

    public ATAdMediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
