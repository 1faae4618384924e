package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * The SDK's dialogs: a tip, and the progress dialog that a non-quiet login shows.
 */
public class DialogUtil {
	/**
	 * At most one progress dialog; showProgress closes the previous one before opening a new one.
	 */
	private static ProgressDialog progressDialog;

	public interface DialogCallback {
		void onDone();
	}

	/** Shows title and message; callback.onDone() runs once the tip is closed. */
	public static void showTip(Activity activity, String title, String message, final DialogCallback callback) {
		// callback must not be null. It runs however the tip closes: the OK button, back, or a
		// touch outside.
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, null)
			.setOnDismissListener(dialog -> callback.onDone())
			.show();
	}

	public static void showProgress(Activity activity) {
		dismiss();
		// The app needs a string resource named "load".
		progressDialog = ProgressDialog.show(
			activity,
			null,
			activity.getString(ResourceUtil.getStringId(activity, "load"))
		);
	}

	/** Closes the progress dialog, if one is showing. */
	public static void dismiss() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
