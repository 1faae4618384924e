package zty.sdk.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import game.sdk.fragment.StartFragment;
import zty.sdk.game.GameSDK;

/**
 * Hosts the SDK's screens, starting with StartFragment. Its starter gets the session as the
 * result once one is set (EXTRA_USER_ID, EXTRA_SIGN), or RESULT_CANCELED when it is left.
 */
public class LoginActivity extends Activity {
	public static final String EXTRA_USER_ID = "userId";
	public static final String EXTRA_SIGN = "sign";

	/** A screen that gets key presses before the activity. */
	public interface ActivityCallback {
		boolean onKeyDown(int keyCode, KeyEvent event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers itself so that setLoginSession can finish this screen with the session.
		GameSDK.init(this).loginActivity = this;
		// On recreation the fragment manager restores the shown screen; adding StartFragment again
		// would replace it.
		if (savedInstanceState == null) showFragment(new StartFragment());
	}

	public void showFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	/** Hands the session back to the starter and leaves. */
	public void finishWithSession(int userId, String sign) {
		// The user id goes as an int extra; GameSdkCore reads it with getIntExtra.
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_SIGN, sign));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Fragment shown = getFragmentManager().findFragmentById(android.R.id.content);
		// A screen that returns true consumes the key, and the activity's default handling is
		// skipped.
		if (shown instanceof ActivityCallback && ((ActivityCallback) shown).onKeyDown(keyCode, event)) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		GameSDK sdk = GameSDK.getInstance();
		// Clears the field only while it still points here, since a newer LoginActivity may
		// already have registered.
		if (sdk.loginActivity == this) sdk.loginActivity = null;
		super.onDestroy();
	}
}
