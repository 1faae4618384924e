package util;

/**
 * 日志打印, through the SDK's debug switch (com.ag.open.utils.LogUtil).
 */
public class LogUtil {
	public static void log(String tag, String message) {
		// The caller's tag and message pass through unchanged.
		com.ag.open.utils.LogUtil.debug(tag, message);
	}
}
