package zty.sdk.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import zty.sdk.game.GameSDK;
import zty.sdk.model.AppEvent;

/**
 * 埋点上报
 */
public class CommonUtil {
	/**
	 * Reports a register or login request or answer to the SDK's server. result is 1 for a request
	 * or a success and 0 for a failure; sdk, when given, names the saved account.
	 */
	public static void reportEvent(
		Activity activity,
		int result,
		AppEvent.EventType type,
		GameSDK sdk,
		String code,
		String message,
		String extra
	) {
		Map<String, Object> params = new HashMap<>();
		// For example, "LOGIN_REQ".
		params.put("event", type.name());
		params.put("result", result);
		// accountId is left out when sdk is null or nothing is saved.
		if (sdk != null && sdk.savedUser != null) params.put("accountId", sdk.savedUser.getAccountId());
		params.put("code", code);
		params.put("message", message);
		params.put("extra", extra);
		// The server's answer is not awaited or read.
		GameSDK.getInstance().post("event", params, null);
	}
}
