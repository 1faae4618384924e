package zty.sdk.utils;

import com.ag.open.utils.LogUtil;

/**
 * Debug logging, through the SDK's debug switch.
 */
public class Util_G {
	private static final String TAG = "Util_G";

	public static void debug(String message) {
		// Always tagged "Util_G"; debug_i logs at info level with the caller's tag.
		LogUtil.debug(TAG, message);
	}

	public static void debug_i(String tag, String message) {
		LogUtil.info(tag, message);
	}
}
