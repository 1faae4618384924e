/*
 * Checks whether text is null or empty, using Android's TextUtils.
 */
package util;

import android.text.TextUtils;

public class StringUtil {
	/** null or "" */
	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}
}
