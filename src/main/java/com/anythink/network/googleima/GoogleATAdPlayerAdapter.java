/*
 * Adapts the IMA VideoAdPlayer interface onto an ATVideoAdPlayer, so IMA drives playback through
 * the wrapped player and hears back its events. Commands come in from IMA through loadAd, playAd,
 * pauseAd and stopAd, which translate each AdMediaInfo into the ATAdMediaInfo made for it at load
 * time. Events go back out through playerCallback, which translates the other way and passes each
 * one to every registered IMA callback. The two maps filled in loadAd are the only link between
 * the two media types, so loadAd must run for a media item before any command or event for it
 * takes effect.
 */
package com.anythink.network.googleima;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.anythink.mediavideo.api.videoadplayer.ATAdMediaInfo;
import com.anythink.mediavideo.api.videoadplayer.ATAdPodInfo;
import com.anythink.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.anythink.mediavideo.api.videoadplayer.ATVideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleATAdPlayerAdapter implements VideoAdPlayer {

    private final String logTag = GoogleATAdPlayerAdapter.class.getSimpleName();

    private Context context;

    /**
     * IMA listeners that playerCallback forwards to, in registration order; only non-null ones are
     * ever added.
     */
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();

    /**
     * Each pair of entries is written together in loadAd, keyed by the decimal string of the other
     * object's hashCode, so a lookup in either direction finds the partner; the two maps must be
     * kept in step.
     */
    private Map<String, AdMediaInfo>    adMediaInfos = new HashMap<>(); //key=ATAdMediaInfo.hashCode
    private Map<String, ATAdMediaInfo>  atMediaInfos = new HashMap<>(); //key=AdMediaInfo.hashCode

    /**
     * Does the real playback work and receives every command and the release call; it must be
     * non-null, since no method checks it before use.
     */
    private ATVideoAdPlayer player;

    public GoogleATAdPlayerAdapter(Context context, ATVideoAdPlayer player) {
        this.context = context;
        this.player = player;
    }

    @Override
    public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        log("addCallback: ");
        if (videoAdPlayerCallback != null) {
            callbacks.add(videoAdPlayerCallback);
        }

        // playerCallback is set by its field initializer during construction, so it is non-null
        // here; the same bridge object is handed to the player on each call, whatever callback was
        // passed in.
        if (playerCallback != null) {
            player.addCallback(playerCallback);
        }
    }

    /**
     * Finds the ATAdMediaInfo that loadAd paired with this IMA media, returning null for null
     * input or for media never loaded, which makes the callers drop the command without any error.
     */
    private ATAdMediaInfo getAtMediaInfo(AdMediaInfo adMediaInfo) {
        if (adMediaInfo == null) {
            return null;
        } else {
            String hashCode = "" + adMediaInfo.hashCode();
            if (TextUtils.isEmpty(hashCode)) {
                return null;
            } else {
                return atMediaInfos.get(hashCode);
            }
        }
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        log("getAdProgress: ");
        return null;
    }

    /**
     * Reports the music stream volume as a whole percentage of its maximum, truncated toward zero:
     * a level of 7 on a 15-step stream gives 46.67, returned as 46. A null context, a missing
     * audio service, a non-positive maximum or any thrown error yields 0 rather than failing the
     * IMA call.
     */
    @Override
    public int getVolume() {
        log("getVolume: ");
        if (context == null) {
            return 0;
        }

        int volume = 0;
        AudioManager audio = null;
        try {
            audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Guards the division below against a zero or negative maximum.
                if (maxVolume <= 0) {
                    return 0;
                }
                double perc = ((double) volume / maxVolume) * 100;
                return (int) perc;
            } else {
                return 0;
            }
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Creates the ATAdMediaInfo for this ad's URL, records the pairing both ways, then asks the
     * player to load it. Null media or an empty URL is ignored and leaves no pairing, so later
     * play, pause or stop calls for that media do nothing.
     */
    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        log("loadAd: " + adMediaInfo);
        if (adMediaInfo != null) {
            String url = adMediaInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                ATAdMediaInfo atMediaInfo = new ATAdMediaInfo(url);
                // Each key comes from the partner object so that a map is read with the object
                // already in hand: commands look up by the IMA object, events by the AT object.
                adMediaInfos.put("" + atMediaInfo.hashCode(), adMediaInfo);
                atMediaInfos.put("" + adMediaInfo.hashCode(), atMediaInfo);

                log("ATAdMediaInfo.hashCode() = " + atMediaInfo.hashCode());
                log("adMediaInfo = " + adMediaInfo.hashCode());

                // The IMA pod info is passed through untouched as the extra object; only that
                // field is set here.
                ATAdPodInfo atAdPodInfo = new ATAdPodInfo();
                atAdPodInfo.setExtraObj(adPodInfo);

                player.loadAd(atMediaInfo, atAdPodInfo);
            }
        }
    }

    /**
     * Pause, play and stop share one pattern: skip null media or an empty URL, map to the paired
     * ATAdMediaInfo, and forward to the player only when a pairing exists.
     */
    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        log("pauseAd: " + adMediaInfo);
        if (adMediaInfo != null) {
            String url = adMediaInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                ATAdMediaInfo atAdMediaInfo = getAtMediaInfo(adMediaInfo);
                if (atAdMediaInfo != null) {
                    player.pauseAd(atAdMediaInfo);
                }
            }
        }
    }

    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        log("playAd: " + adMediaInfo);
        if (adMediaInfo != null) {
            String url = adMediaInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                ATAdMediaInfo atAdMediaInfo = getAtMediaInfo(adMediaInfo);
                if (atAdMediaInfo != null) {
                    player.playAd(atAdMediaInfo);
                }
            }
        }
    }

    /**
     * Releases only the wrapped player; the callback list and both media maps are left as they
     * are.
     */
    @Override
    public void release() {
        log("release");
        player.release();
    }

    /**
     * Removes the given listener from the list and also asks the player to drop the shared bridge,
     * regardless of how many IMA callbacks remain registered.
     */
    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        log("removeCallback");
        if (videoAdPlayerCallback != null) {
            callbacks.remove(videoAdPlayerCallback);
        }

        if (playerCallback != null) {
            player.removeCallback(playerCallback);
        }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        log("stopAd");
        if (adMediaInfo != null) {
            String url = adMediaInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                ATAdMediaInfo atAdMediaInfo = getAtMediaInfo(adMediaInfo);
                if (atAdMediaInfo != null) {
                    player.stopAd(atAdMediaInfo);
                }
            }
        }
    }

    /**
     * Bridge registered on the wrapped player. Each event maps the ATAdMediaInfo back to its IMA
     * AdMediaInfo through adMediaInfos and passes it to every callback in list order; events for
     * null media, an empty URL or media not paired by loadAd are dropped.
     */
    private ATVideoAdPlayer.VideoAdPlayerCallback playerCallback = new ATVideoAdPlayer.VideoAdPlayerCallback() {
        @Override
        public void onBuffering(ATAdMediaInfo atAdMediaInfo) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onBuffering(adMediaInfo);
                        }
                    }
                }
            }
        }

        // Unlike the other handlers, this one skips the URL check and rebuilds the progress as an
        // IMA VideoProgressUpdate from the current time and duration in milliseconds, e.g. 1500
        // and 30000 for 1.5 s into a 30 s ad.
        @Override
        public void onAdProgress(ATAdMediaInfo atAdMediaInfo, ATVideoProgressUpdate atVideoProgressUpdate) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {

                    Object object = adMediaInfos.get("" + atAdMediaInfo.hashCode());

                    if (object != null && object instanceof AdMediaInfo) {
                        callback.onAdProgress((AdMediaInfo)object, new VideoProgressUpdate(atVideoProgressUpdate.getCurrentTimeMs(), atVideoProgressUpdate.getDurationMs()));
                    }
                }
            }
        }

        // Carries no media, so it reaches every callback without a lookup.
        @Override
        public void onContentComplete() {
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onContentComplete();
            }
        }

        @Override
        public void onEnded(ATAdMediaInfo atAdMediaInfo) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onEnded(adMediaInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(ATAdMediaInfo atAdMediaInfo) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onError(adMediaInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onLoaded(ATAdMediaInfo atAdMediaInfo) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onLoaded(adMediaInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onPause(ATAdMediaInfo atAdMediaInfo) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onPause(adMediaInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onPlay(ATAdMediaInfo atAdMediaInfo) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onPlay(adMediaInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onResume(ATAdMediaInfo atAdMediaInfo) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onResume(adMediaInfo);
                        }
                    }
                }
            }
        }

        // The percentage is passed through unchanged, with no scaling or clamping.
        @Override
        public void onVolumeChanged(ATAdMediaInfo atAdMediaInfo, int volumePercentage) {
            for (VideoAdPlayerCallback callback : callbacks) {
                if (atAdMediaInfo != null) {
                    String url = atAdMediaInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        AdMediaInfo adMediaInfo = adMediaInfos.get("" + atAdMediaInfo.hashCode());
                        if (adMediaInfo != null) {
                            callback.onVolumeChanged(adMediaInfo, volumePercentage);
                        }
                    }
                }
            }
        }
    };

    /**
     * Writes to the Android info log only while the SDK's network debug logging is on.
     */
    private void log(String content) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(logTag, content);
        }
    }
}
