package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.SdkServer;
import zty.sdk.R;

/**
 * Android's part under Robolectric: starts the server stand-in, runs the main looper until the SDK's answers arrive, and runs
 * the screens that an activity starts for a result.
 */
public final class Host {

    private Host() {
    }

    /** Starts the SDK's server stand-in at the SDK's address. */
    public static SdkServer startServer() throws IOException {
        // The address comes from the SDK's own string resource, so the SDK's requests reach this
        // server.
        return SdkServer.start(RuntimeEnvironment.getApplication().getString(R.string.sdk_server_url));
    }

    /** Runs the main looper, its clock keeping pace with real time, until done holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Work already posted runs first, so done may hold without any wait.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            // The deadline is checked before each step, so the wait ends within five seconds and
            // one step.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Server answers arrive in real time while delayed tasks follow the looper's clock, so
            // both are advanced together.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Starts the screen that the activity started for a result, and delivers its result once it closes. */
    public static Activity runStartedScreen(Activity activity) throws Exception {
        // If the activity started nothing for a result, started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).setup().get();
        waitFor(screen::isFinishing);
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }
}
