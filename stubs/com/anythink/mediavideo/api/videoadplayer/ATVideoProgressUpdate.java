// Stand-in for the mediation SDK's ATVideoProgressUpdate, with only the members this adapter calls.
package com.anythink.mediavideo.api.videoadplayer;

/**
 * A playback position reported by the mediation SDK's player.
 */
public class ATVideoProgressUpdate {

    private final long currentTimeMs;
    private final long durationMs;

    public ATVideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
