/*
 * Runs a whole sample session end to end under Robolectric. One test starts the local SDK server,
 * plays the game flow against AgOpenSdk, then acts as the ad mediation host for the IMA adapter.
 * It stops the server in finally even when a step throws. The game flow goes through init, login,
 * role report, payment and event collection, with Host finishing screens started for a result and
 * idling the main looper until the server or a listener answers. In the ad part, the host player,
 * the IMA callback and the IMA managers are dynamic proxies that print every call, so the output
 * traces each call's path.
 */
package example;

import android.app.Application;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ag.open.listener.AgOpenSdkInitListener;
import com.ag.open.listener.AgOpenSdkLoginListener;
import com.ag.open.listener.AgOpenSdkPayListener;
import com.ag.open.model.AgOpenSdkLoginInfo;
import com.ag.open.model.AgOpenSdkPayInfo;
import com.ag.open.model.AgOpenSdkRoleInfo;
import com.ag.open.open.AgOpenSdk;
import com.anythink.mediavideo.api.videoadplayer.ATAdMediaInfo;
import com.anythink.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.anythink.mediavideo.api.videoadplayer.ATVideoProgressUpdate;
import com.anythink.network.googleima.GoogleATAdPlayerAdapter;
import com.anythink.network.googleima.GoogleATInitManager;
import com.anythink.network.googleima.GoogleATMediaVideoBaseAd;
import com.appsflyer.AppsFlyerLib;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import server.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: a game (an Activity under Robolectric, Android's host here) calls the SDK as a game
 * would, and an ad mediation host calls the IMA adapter. It starts the SDK's server stand-in and
 * prints what comes back. Run it with: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is up before any SDK call, and the finally block frees it even when a step
        // throws.
        SdkServer server = Host.startServer();
        try {
            playGame(app, server);
            hostAds(app);
        } finally {
            server.stop();
        }
    }

    private static void playGame(Application app, SdkServer server) throws Exception {
        AgOpenSdk sdk = AgOpenSdk.getInstance();
        // Application-level setup runs before any Activity-bound call.
        sdk.initInApplication(app);
        // setup takes the Activity through create, start and resume, so it can start screens for a
        // result.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdk.init(game, new AgOpenSdkInitListener() {
            public void onSuccess() {
                System.out.println("init: success");
            }

            public void onFail(Integer code, String message) {
                System.out.println("init: failed " + code + " " + message);
            }
        });

        sdk.login(game, new AgOpenSdkLoginListener() {
            public void onLoginSuccess(AgOpenSdkLoginInfo info) {
                System.out.println("login: player " + info.getUserId() + ", sign " + info.getSign());
            }

            public void onLoginFail(Integer code, String message) {
                System.out.println("login: failed " + code + " " + message);
            }

            public void onLoginCancel() {
                System.out.println("login: cancelled");
            }
        });
        // login starts a screen for a result. runStartedScreen runs that screen until it finishes,
        // then delivers its result through GameActivity.onActivityResult into the SDK, which
        // answers the login listener.
        Host.runStartedScreen(game);
        System.out.println("hasPlatform: " + sdk.hasPlatform(game, true));

        AgOpenSdkRoleInfo role = new AgOpenSdkRoleInfo();
        role.setRoleServerId("s1");
        role.setRoleId("r1001");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        sdk.roleInfo(game, role);
        // The role report reaches the server asynchronously; waiting until it is recorded keeps
        // get(0) below from hitting an empty list.
        Host.waitFor(() -> !server.roles.isEmpty());
        System.out.println("server has role: " + server.roles.get(0));

        AgOpenSdkPayInfo order = new AgOpenSdkPayInfo();
        // The timestamp makes the order id differ on each run.
        order.setCpOrderId("order-" + System.currentTimeMillis());
        order.setProductId("gems_60");
        order.setProductName("60 gems");
        order.setAmount(600);
        // Set by whichever of the three outcomes arrives, so the wait below ends on any answer,
        // not only on success.
        AtomicBoolean answered = new AtomicBoolean();
        sdk.pay(game, order, new AgOpenSdkPayListener() {
            public void onComplete() {
                System.out.println("pay: complete");
                answered.set(true);
            }

            public void onCancel() {
                System.out.println("pay: cancelled");
                answered.set(true);
            }

            public void onFail(Integer code, String message) {
                System.out.println("pay: failed " + code + " " + message);
                answered.set(true);
            }
        });
        // Fails after five seconds if the SDK never answers the payment.
        Host.waitFor(answered::get);

        sdk.collectEvent(game, "level_up", Collections.singletonMap("level", 12));
        // Prints the events AppsFlyerLib recorded, showing what collectEvent passed on.
        System.out.println("AppsFlyer has events: " + AppsFlyerLib.getInstance().events);
    }

    /** The ad mediation host's part: it inits the network, hands its player in, and shows a media video ad. */
    private static void hostAds(Application app) {
        // The lambda is the MediationInitCallback; it reads the network name back from the same
        // singleton.
        GoogleATInitManager.getInstance().initSDK(app, Collections.emptyMap(),
                () -> System.out.println("ad network " + GoogleATInitManager.getInstance().getNetworkName() + " ready"));

        // A one-slot array lets the proxy lambda keep the callback the adapter registers and use
        // it on later calls.
        ATVideoAdPlayer.VideoAdPlayerCallback[] playerEvents = new ATVideoAdPlayer.VideoAdPlayerCallback[1];
        // The fake host player answers synchronously. loadAd reports loaded, and playAd reports
        // play, then progress of 15000 of 30000 ms, then end, all at once. Each event flows back
        // through the adapter to the printing IMA callback.
        ATVideoAdPlayer player = proxy(ATVideoAdPlayer.class, (method, args) -> {
            if (method.equals("addCallback")) {
                playerEvents[0] = (ATVideoAdPlayer.VideoAdPlayerCallback) args[0];
            } else if (method.equals("loadAd")) {
                // Relies on addCallback having filled the slot first; without it this would throw
                // NullPointerException.
                playerEvents[0].onLoaded((ATAdMediaInfo) args[0]);
            } else if (method.equals("playAd")) {
                playerEvents[0].onPlay((ATAdMediaInfo) args[0]);
                playerEvents[0].onAdProgress((ATAdMediaInfo) args[0], new ATVideoProgressUpdate(15000, 30000));
                playerEvents[0].onEnded((ATAdMediaInfo) args[0]);
            }
        });
        // Music volume 5 is what getVolume later prints as a percent of the stream's maximum.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        GoogleATAdPlayerAdapter adapter = new GoogleATAdPlayerAdapter(app, player);
        // The IMA side only prints; adding it makes the adapter register its own callback on the
        // player, which the slot above captures.
        adapter.addCallback(proxy(VideoAdPlayer.VideoAdPlayerCallback.class, (method, args) -> { }));
        AdMediaInfo media = new AdMediaInfo("https://ads.example.invalid/video.mp4");
        adapter.loadAd(media, null);
        adapter.playAd(media);
        System.out.println("IMA player volume: " + adapter.getVolume() + "%");

        FrameLayout screen = new FrameLayout(app);
        // The AdsManager and AdsLoader proxies do nothing but print, so each call the ad makes on
        // them shows in the output.
        GoogleATMediaVideoBaseAd ad = new GoogleATMediaVideoBaseAd(proxy(AdsManager.class, (method, args) -> { }),
                proxy(AdsLoader.class, (method, args) -> { }), new FrameLayout(app), "instream");
        ad.mediaVideoStart(screen);
        ad.mediaVideoPause();
        ad.mediaVideoResume();
        ad.destroy();
        // Runs the work the ad posted to the main looper before its result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Prints true when start has placed the IMA container as the screen's single child.
        System.out.println("media video ad " + ad.getNetworkInfoMap() + " shown in the game's screen: "
                + (screen.getChildCount() == 1));
    }

    /**
     * Handler for a proxy's calls, given the method name and arguments.
     */
    private interface Calls {
        void on(String method, Object[] args);
    }

    /** An object of the host's, or of IMA's, that prints each call it gets. */
    private static <T> T proxy(Class<T> type, Calls calls) {
        // Object methods such as equals, hashCode and toString go to the Calls lambda itself, so a
        // proxy can be a map key or be printed without being logged or reaching the handler.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(calls, args);
            }
            // Every other call is printed as Type.method with its arguments and then handed to
            // calls. The handler returns null, so calling a proxied method with a primitive return
            // type would throw.
            System.out.println(type.getSimpleName() + "." + method.getName()
                    + (args == null ? "()" : Arrays.toString(args)));
            calls.on(method.getName(), args);
            return null;
        }));
    }
}
