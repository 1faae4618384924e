// Stand-in for the mediation SDK's ATAdPodInfo, with only the members this adapter calls.
package com.anythink.mediavideo.api.videoadplayer;

/**
 * The ad pod an ad media file belongs to, carrying the network's own pod object.
 */
public class ATAdPodInfo {

    private Object extraObj;

    public ATAdPodInfo() {
    }

    public void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }

    public Object getExtraObj() {
        return extraObj;
    }
}
