package util;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package, so the SDK needs no R of its own.
 */
public class ResourceUtil {
	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// Returns 0 when the app has no resource of that name and type. Using 0 as an id makes
		// lookups fail, for example getString throws Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
