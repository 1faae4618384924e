package zty.sdk.game;

import android.content.Context;
import android.content.SharedPreferences;

import entity.LoginData;

/**
 * The account kept on the device, in the SDK's shared preferences. Absent values read as null, an
 * absent login type as 0 (注册).
 */
public class AccountStore {
	private final SharedPreferences prefs;

	AccountStore(Context context) {
		// One private preferences file, "zty_sdk_account", shared by every key below.
		prefs = context.getSharedPreferences("zty_sdk_account", Context.MODE_PRIVATE);
	}

	public String getAccount() {
		return prefs.getString("account", null);
	}

	public String getPassword() {
		return prefs.getString("password", null);
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public String getNickname() {
		return prefs.getString("nickname", null);
	}

	/** 0注册，1登录 */
	public int getLoginType() {
		// Absent reads as 0 (注册), so a fresh install starts as registration.
		return prefs.getInt("loginType", 0);
	}

	public void setAccount(String account) {
		put("account", account);
	}

	public void setPassword(String password) {
		put("password", password);
	}

	/** The stored password is the one that setPassword keeps. */
	public void setStoredPassword(String password) {
		setPassword(password);
	}

	public void setLoginType(int loginType) {
		// apply() writes in the background; reads in this process see the new value at once.
		prefs.edit().putInt("loginType", loginType).apply();
	}

	LoginData getSavedUser() {
		// With no saved JSON, Gson gives null, and savedUser stays null.
		return GameSDK.GSON.fromJson(prefs.getString("savedUser", null), LoginData.class);
	}

	void setSavedUser(LoginData user) {
		put("savedUser", GameSDK.GSON.toJson(user));
	}

	private void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
