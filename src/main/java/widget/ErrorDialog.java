/*
 * A plain alert dialog showing a message, with one OK button that just closes it.
 */
package widget;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A dialog with the server's error text.
 */
public class ErrorDialog {
	public static class ErrorDialogBuilder {
		private final AlertDialog.Builder builder;

		public ErrorDialogBuilder(Activity activity) {
			// A null click listener on the OK button means a tap only dismisses the dialog.
			builder = new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null);
		}

		public ErrorDialogBuilder setMessage(String message) {
			builder.setMessage(message);
			return this;
		}

		public void show() {
			// Builds and shows a new dialog each time this is called.
			builder.show();
		}
	}
}
