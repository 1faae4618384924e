/*
 * Exercises the Google IMA adapter under Robolectric along three paths. The first is the init
 * manager's callback and the names and versions it reports. The second is the
 * GoogleATAdPlayerAdapter bridge, which turns IMA's AdMediaInfo into the host player's
 * ATAdMediaInfo and maps player events back to the IMA media. The third is
 * GoogleATMediaVideoBaseAd, which runs its AdsManager calls on the main looper. The mocked player
 * and IMA callback are per-instance fields that every test shares. register wires them together
 * and returns the player callback through which a test plays the host player's role. Main-looper
 * work is checked only after ShadowLooper.idleMainLooper has run it.
 */
package com.anythink.network.googleima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.*;

import android.content.Context;
import android.media.AudioManager;
import android.widget.FrameLayout;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.mediavideo.api.videoadplayer.ATAdMediaInfo;
import com.anythink.mediavideo.api.videoadplayer.ATAdPodInfo;
import com.anythink.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.anythink.mediavideo.api.videoadplayer.ATVideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/**
 * Drives the adapter as an ad mediation host does: init, the IMA player bridge, the media video ad.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleATAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Host player mock; the adapter forwards IMA's load, play, pause, stop and release to it and
     * registers its own callback on it.
     */
    private final ATVideoAdPlayer player = mock(ATVideoAdPlayer.class);
    /**
     * IMA-side mock that should get each player event translated back to the AdMediaInfo it was
     * loaded with.
     */
    private final VideoAdPlayer.VideoAdPlayerCallback ima = mock(VideoAdPlayer.VideoAdPlayerCallback.class);

    @Test
    public void initSdkReportsSuccessAndNamesTheNetwork() {
        MediationInitCallback callback = mock(MediationInitCallback.class);
        GoogleATInitManager manager = GoogleATInitManager.getInstance();
        manager.initSDK(context, new HashMap<>(), callback);
        verify(callback).onSuccess();
        // The network SDK class is matched by AdsLoader's fully qualified name, so moving or
        // renaming that class changes the expected value.
        assertEquals(AdsLoader.class.getName(), manager.getNetworkSDKClass());
        assertEquals("Google IMA", manager.getNetworkName());
        // Adapter and network version strings are pinned exactly, so changing either one means
        // updating these expectations.
        assertEquals("UA_6.3.68", manager.getAdapterVersion());
        assertEquals("3.33.0", manager.getNetworkVersion());
    }

    @Test
    public void bridgeRelaysImaCallsToThePlayerAndPlayerEventsBackToIma() {
        GoogleATAdPlayerAdapter adapter = new GoogleATAdPlayerAdapter(context, player);
        // The captured player callback is how this test later plays the host player and sends
        // events back into the adapter.
        ATVideoAdPlayer.VideoAdPlayerCallback events = register(adapter);
        AdMediaInfo media = new AdMediaInfo("https://ads.example/ad.mp4");
        AdPodInfo pod = mock(AdPodInfo.class);
        adapter.loadAd(media, pod);
        ArgumentCaptor<ATAdMediaInfo> loaded = ArgumentCaptor.forClass(ATAdMediaInfo.class);
        ArgumentCaptor<ATAdPodInfo> loadedPod = ArgumentCaptor.forClass(ATAdPodInfo.class);
        // loadAd converts IMA's media and pod into mediation types; the captors keep what the
        // player saw so the same ATAdMediaInfo can be checked on later calls.
        verify(player).loadAd(loaded.capture(), loadedPod.capture());
        ATAdMediaInfo at = loaded.getValue();
        assertEquals("https://ads.example/ad.mp4", at.getUrl());
        // The mediation pod carries the IMA pod unchanged as its extra object.
        assertSame(pod, loadedPod.getValue().getExtraObj());
        adapter.playAd(media);
        adapter.pauseAd(media);
        adapter.stopAd(media);
        adapter.release();
        // ATAdMediaInfo does not override equals, so these verifications match by identity and
        // prove the adapter reuses the object made at load instead of converting again.
        verify(player).playAd(at);
        verify(player).pauseAd(at);
        verify(player).stopAd(at);
        verify(player).release();

        // Each player event names the mediation media; the adapter must map it back to the very
        // AdMediaInfo it loaded, which the verifications below check.
        events.onLoaded(at);
        events.onPlay(at);
        events.onAdProgress(at, new ATVideoProgressUpdate(1500, 30000));
        events.onPause(at);
        events.onResume(at);
        events.onBuffering(at);
        events.onEnded(at);
        events.onError(at);
        events.onVolumeChanged(at, 40);
        events.onContentComplete();
        verify(ima).onLoaded(media);
        verify(ima).onPlay(media);
        // Progress is rebuilt as an IMA progress update; 1500 ms of 30000 ms must arrive with both
        // numbers unchanged.
        verify(ima).onAdProgress(same(media),
                argThat(p -> p.getCurrentTimeMs() == 1500 && p.getDurationMs() == 30000));
        verify(ima).onPause(media);
        verify(ima).onResume(media);
        verify(ima).onBuffering(media);
        verify(ima).onEnded(media);
        verify(ima).onError(media);
        verify(ima).onVolumeChanged(media, 40);
        verify(ima).onContentComplete();

        // Removing the IMA callback must also remove the player callback registered for it, so
        // later player events reach no one.
        adapter.removeCallback(ima);
        verify(player).removeCallback(events);
        events.onPlay(at);
        // verifyNoMoreInteractions counts every call on ima, including the ten verified above, so
        // the onPlay after removal would fail here if it were relayed.
        verifyNoMoreInteractions(ima);

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // Volume is the music stream's level as a truncated percent of its maximum: with a maximum
        // of 15, 7 * 100.0 / 15 = 46.67 becomes 46.
        assertEquals((int) (7 * 100.0 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), adapter.getVolume());
        // With a null Context the adapter reports a volume of 0.
        assertEquals(0, new GoogleATAdPlayerAdapter(null, player).getVolume());
    }

    @Test
    public void mediaNotLoadedOrWithoutUrlGoesNowhere() {
        GoogleATAdPlayerAdapter adapter = new GoogleATAdPlayerAdapter(context, player);
        ATVideoAdPlayer.VideoAdPlayerCallback events = register(adapter);
        // Media with an empty URL is not loaded, and playing media that was never loaded is not
        // forwarded, so the player sees neither call.
        adapter.loadAd(new AdMediaInfo(""), mock(AdPodInfo.class));
        adapter.playAd(new AdMediaInfo("https://ads.example/never-loaded.mp4"));
        verify(player, never()).loadAd(any(), any());
        verify(player, never()).playAd(any());
        // A player event for media the adapter never loaded has no IMA counterpart and is dropped.
        events.onPlay(new ATAdMediaInfo("https://ads.example/foreign.mp4"));
        verifyNoInteractions(ima);
    }

    @Test
    public void mediaVideoAdDrivesTheAdsManagerOnTheMainThread() {
        AdsManager adsManager = mock(AdsManager.class);
        AdsLoader adsLoader = mock(AdsLoader.class);
        FrameLayout imaContainer = new FrameLayout(context);
        // Giving the IMA container a first parent makes start detach it, since Android refuses to
        // add a view that already has a parent.
        new FrameLayout(context).addView(imaContainer);
        FrameLayout target = new FrameLayout(context);
        GoogleATMediaVideoBaseAd ad = new GoogleATMediaVideoBaseAd(adsManager, adsLoader, imaContainer, "instream");
        assertEquals("instream", ad.getNetworkInfoMap().get("video_type"));
        assertSame(adsManager, ad.getNetworkObj());

        // Start, pause and resume are checked only after the main looper is idled, because that is
        // where the ad runs its AdsManager calls.
        ad.mediaVideoStart(target);
        ShadowLooper.idleMainLooper();
        assertSame(target, imaContainer.getParent());
        verify(adsManager).start();
        ad.mediaVideoPause();
        ad.mediaVideoResume();
        ShadowLooper.idleMainLooper();
        verify(adsManager).pause();
        verify(adsManager).resume();

        // destroy releases both the manager and the loader.
        ad.destroy();
        ShadowLooper.idleMainLooper();
        verify(adsManager).destroy();
        verify(adsLoader).release();
        // verify(adsManager).pause() still expects exactly one call, so a pause after destroy must
        // not reach the AdsManager.
        ad.mediaVideoPause();
        ShadowLooper.idleMainLooper();
        verify(adsManager).pause();
    }

    /** Adds the IMA callback and returns the player callback the adapter registered for it. */
    private ATVideoAdPlayer.VideoAdPlayerCallback register(GoogleATAdPlayerAdapter adapter) {
        adapter.addCallback(ima);
        ArgumentCaptor<ATVideoAdPlayer.VideoAdPlayerCallback> captor =
                ArgumentCaptor.forClass(ATVideoAdPlayer.VideoAdPlayerCallback.class);
        // Expects exactly one addCallback on the player in this test; a second registration would
        // fail this verify.
        verify(player).addCallback(captor.capture());
        return captor.getValue();
    }
}
