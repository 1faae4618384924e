// Stand-in for the Google IMA SDK's VideoProgressUpdate, with only the members this adapter calls.
package com.google.ads.interactivemedia.v3.api.player;

/**
 * A playback position reported to IMA.
 */
public class VideoProgressUpdate {

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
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
