package json;

import com.google.gson.Gson;

/**
 * JSON to objects, handed on to Gson.
 */
public class JsonParser {
	private static final Gson GSON = new Gson();

	public static <T> T parseObject(String json, Class<T> type) {
		// A null or empty json gives null.
		return GSON.fromJson(json, type);
	}
}
