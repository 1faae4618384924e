// Stand-in for the mediation SDK's ATVideoAdPlayer, with only the members this adapter calls.
package com.anythink.mediavideo.api.videoadplayer;

/**
 * The mediation SDK's video player, handed to the adapter.
 */
public interface ATVideoAdPlayer {

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(ATAdMediaInfo adMediaInfo, ATAdPodInfo adPodInfo);

    void playAd(ATAdMediaInfo adMediaInfo);

    void pauseAd(ATAdMediaInfo adMediaInfo);

    void stopAd(ATAdMediaInfo adMediaInfo);

    void release();

    /**
     * Hears the player's events.
     */
    interface VideoAdPlayerCallback {

        void onBuffering(ATAdMediaInfo adMediaInfo);

        void onAdProgress(ATAdMediaInfo adMediaInfo, ATVideoProgressUpdate progressUpdate);

        void onContentComplete();

        void onEnded(ATAdMediaInfo adMediaInfo);

        void onError(ATAdMediaInfo adMediaInfo);

        void onLoaded(ATAdMediaInfo adMediaInfo);

        void onPause(ATAdMediaInfo adMediaInfo);

        void onPlay(ATAdMediaInfo adMediaInfo);

        void onResume(ATAdMediaInfo adMediaInfo);

        void onVolumeChanged(ATAdMediaInfo adMediaInfo, int volume);
    }
}
