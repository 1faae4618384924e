package example;

import android.app.Activity;
import android.content.Intent;

import com.ag.open.open.AgOpenSdk;

/**
 * The example game's Activity: it forwards its activity results to the SDK, as a game must.
 */
public class GameActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK receives the results of screens started from this activity only through this
        // call.
        AgOpenSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
