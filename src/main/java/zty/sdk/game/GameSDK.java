package zty.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import entity.LoginData;
import entity.ThirdLoginResult;
import util.DialogUtil;
import util.ResourceUtil;
import zty.sdk.activity.LoginActivity;
import zty.sdk.listener.LoginListener;
import zty.sdk.listener.RegisterListener;
import zty.sdk.listener.thirdLoginListener;
import zty.sdk.model.UserInfos;

/**
 * The SDK's main class, one instance (init). It keeps the account saved on the device and the
 * login session, and talks to the SDK's server (string sdk_server_url) over HTTP off the main
 * thread; every answer comes back on the main thread.
 */
public class GameSDK {
	/** A saved user goes straight in with its saved session while this is on. */
	public static boolean autoLoginEnabled = false;

	/**
	 * Also used by AccountStore for the savedUser JSON.
	 */
	static final Gson GSON = new Gson();
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * Null until init; getInstance returns it as it is.
	 */
	private static GameSDK instance;

	public final AccountStore SavedAccountStore;
	public LoginData savedUser;
	/** True until the first start screen submits. */
	public boolean firstLogin = true;
	public boolean quietLogin = false;
	public ToLoginCallback toLoginCallback;
	/** The start screen's activity now shown; the session is handed to it. */
	public LoginActivity loginActivity;
	/** The login session, set by setLoginSession. */
	public int loginUserId;
	public String loginSign;

	private final Context context;
	private final String serverUrl;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Set by a caller that shows its own login screen instead of the account list. */
	public interface ToLoginCallback {
		void onToLogin();
	}

	/** The server's answer: code 0 is success; data may be null. */
	public interface ServerCallback {
		void onResult(int code, String msg, JsonObject data);
	}

	private GameSDK(Context context) {
		this.context = context;
		// The path is appended with no separator, so this resource should end with "/". For
		// example, "…/" plus "pay" gives "…/pay".
		serverUrl = context.getString(ResourceUtil.getStringId(context, "sdk_server_url"));
		SavedAccountStore = new AccountStore(context);
		// Null when nothing has been saved on the device.
		savedUser = SavedAccountStore.getSavedUser();
	}

	/** Sets the SDK up once for the application of this context, and returns it. */
	public static synchronized GameSDK init(Context context) {
		Context application = context.getApplicationContext();
		// A different application context replaces the instance. Saved data reloads from the
		// store, but loginUserId and loginSign start empty again.
		if (instance == null || instance.context != application) {
			instance = new GameSDK(application);
		}
		return instance;
	}

	public static GameSDK getInstance() {
		return instance;
	}

	/** Lower-case letters and digits. */
	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	/** 三方登录：the server makes a new account. */
	public void thirdLogin(final thirdLoginListener listener, Activity activity) {
		// No credentials are sent; the empty map goes as "{}".
		post("thirdLogin", new HashMap<>(), (code, msg, data) -> {
			if (code == 0) listener.thirdLoginSuccess(new ThirdLoginResult(data)); else listener.thirdLoginFailure(code, msg);
		});
	}

	/** 账号登录; a login that is not quiet shows the progress dialog until the answer. */
	public void login(String account, String password, final LoginListener listener, Activity activity, boolean quietLogin) {
		// The quietLogin parameter decides here, not the field of the same name.
		if (!quietLogin) DialogUtil.showProgress(activity);
		post("login", credentials(account, password), (code, msg, data) -> {
			// Runs for quiet logins too; it closes whatever progress dialog is open.
			DialogUtil.dismiss();
			// Gson turns a null data into a null UserInfos.
			if (code == 0) listener.onLoginSuccess(GSON.fromJson(data, UserInfos.class)); else listener.onFailure(code, msg);
		});
	}

	/** 账号注册 */
	public void register(String account, String password, String token, final RegisterListener listener, Activity activity, boolean autoRegister) {
		Map<String, Object> params = credentials(account, password);
		params.put("token", token);
		params.put("autoRegister", autoRegister);
		post("register", params, (code, msg, data) -> {
			if (code == 0) listener.onRegisterSuccess(GSON.fromJson(data, UserInfos.class)); else listener.onFailure(code, msg);
		});
	}

	/** Keeps the account on the device: the start screen logs in with it (type 1) from now on. */
	public void saveLoginData(LoginData loginData) {
		// The account and password are also kept under their own keys, next to the full JSON.
		savedUser = loginData;
		SavedAccountStore.setSavedUser(loginData);
		SavedAccountStore.setAccount(loginData.getLoginAccount());
		SavedAccountStore.setPassword(loginData.getPassword());
		SavedAccountStore.setLoginType(1);
	}

	/** 登录成功: the saved user keeps the sign, and the start screen hands the session back. */
	public void setLoginSession(int userId, String sign) {
		loginUserId = userId;
		loginSign = sign;
		// With no saved user, the sign is kept in memory only.
		if (savedUser != null) {
			savedUser.setSign(sign);
			SavedAccountStore.setSavedUser(savedUser);
		}
		// With no start screen shown, the session is set but no result is delivered.
		if (loginActivity != null) loginActivity.finishWithSession(userId, sign);
	}

	public void showMessage(String message) {
		// Uses the application context, so it works with no activity showing.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends params as JSON to the server's path off the main thread, and hands the answer to the
	 * callback, if any, on the main thread. A request that fails answers -1, "网络错误".
	 */
	public void post(final String path, final Map<String, Object> params, final ServerCallback callback) {
		// One thread per call, so answers to calls made close together can arrive in any order.
		new Thread(() -> {
			JsonObject answer;
			try {
				// For a status of 400 or above, getInputStream throws, and the catch turns that
				// into -1.
				HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					// Gson writes objects by their fields, not by toString, so an AgOpenSdkPayInfo
					// becomes a nested JSON object.
					out.write(GSON.toJson(params).getBytes(StandardCharsets.UTF_8));
				}
				try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
					answer = GSON.fromJson(in, JsonObject.class);
				}
			} catch (Exception e) {
				answer = new JsonObject();
				answer.addProperty("code", -1);
				answer.addProperty("msg", "网络错误");
			}
			final JsonObject result = answer;
			// A null callback drops the answer; event reports rely on this.
			if (callback != null) {
				// The answer must have "code" and "msg". A missing "data" gives null.
				mainHandler.post(() -> callback.onResult(
					result.get("code").getAsInt(),
					result.get("msg").getAsString(),
					result.getAsJsonObject("data")
				));
			}
		}).start();
	}

	private static Map<String, Object> credentials(String account, String password) {
		Map<String, Object> params = new HashMap<>();
		params.put("account", account);
		params.put("password", password);
		return params;
	}
}
