package entity;

import com.google.gson.JsonObject;

/**
 * A third-party login's answer: data is the JSON of the account (a Row) that the server made.
 */
public class ThirdLoginResult {
	/**
	 * May be null when the server's answer has no "data" object.
	 */
	private final JsonObject data;

	public ThirdLoginResult(JsonObject data) {
		this.data = data;
	}

	public JsonObject getData() {
		return data;
	}
}
