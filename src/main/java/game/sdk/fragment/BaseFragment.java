/*
 * Base of the SDK's screens: it holds the host activity, the GameSDK instance and a main-thread
 * handler. All three are null until onAttach.
 */
package game.sdk.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import zty.sdk.activity.LoginActivity;
import zty.sdk.game.GameSDK;

/**
 * Base of the SDK's screens, shown in LoginActivity.
 */
public class BaseFragment extends Fragment implements Handler.Callback {
	public Activity activity;
	public GameSDK sdk;
	/** Its messages reach handleMessage. */
	public Handler handler;

	@Override
	public void onAttach(Context context) {
		// The context is cast to Activity, so this screen must be attached to an Activity, and
		// startFragment further needs it to be a LoginActivity.
		super.onAttach(context);
		activity = (Activity) context;
		sdk = GameSDK.getInstance();
		// The handler runs on the main looper with this fragment as its callback, so messages sent
		// from any thread are handled on the UI thread.
		handler = new Handler(Looper.getMainLooper(), this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false marks a message as not handled; a screen must override this to act on
		// messages.
		return false;
	}

	public View findViewById(int id) {
		// getView() is null before the view is created and after it is destroyed, and this call
		// then throws.
		return getView().findViewById(id);
	}

	/** Shows another screen in LoginActivity. */
	public void startFragment(Fragment fragment) {
		((LoginActivity) activity).showFragment(fragment);
	}
}
