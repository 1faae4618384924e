package com.ag.open.internal.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ag.open.listener.AgOpenSdkInitListener;
import com.ag.open.listener.AgOpenSdkLoginListener;
import com.ag.open.listener.AgOpenSdkPayListener;
import com.ag.open.model.AgOpenSdkLoginInfo;
import com.ag.open.model.AgOpenSdkPayInfo;
import com.ag.open.model.AgOpenSdkRoleInfo;
import com.ag.open.utils.LogUtil;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import zty.sdk.activity.LoginActivity;
import zty.sdk.game.GameSDK;

/**
 * SDK核心逻辑：AgOpenSdk forwards every call here. It sets up GameSDK, opens the SDK's start
 * screen (LoginActivity) for a result, and sends orders and roles to the SDK's server with the
 * player's session.
 */
public class GameSdkCore {

    private static final String tag = "GameSdkCore";

    /**
     * Request code of the start screen, matched in onActivityResult.
     */
    public static final int REQUEST_LOGIN = 0xA601;

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final GameSdkCore instance = new GameSdkCore();

    /**
     * Kept from login until onActivityResult. A later login replaces it, so only the latest caller
     * hears the result; entryPlatform leaves it as it is.
     */
    private AgOpenSdkLoginListener loginListener;

    private GameSdkCore() {
    }

    public static GameSdkCore getInstance() {
        return instance;
    }

    /**
     * 初始化——application阶段
     */
    public void initInApplication(Application application) {
        GameSDK.init(application);
    }

    /**
     * 初始化
     */
    public void init(Activity activity, AgOpenSdkInitListener initListener) {
        // GameSDK.init keys on the application context, so this returns the instance that
        // initInApplication made. onSuccess runs at once, before any server call.
        GameSDK.init(activity);
        initListener.onSuccess();
    }

    /**
     * 登录: opens the start screen, whose result the game forwards to onActivityResult.
     */
    public void login(Activity activity, AgOpenSdkLoginListener loginListener) {
        this.loginListener = loginListener;
        entryPlatform(activity);
    }

    /**
     * 进入平台: the account screen, its result reaching the login listener as a login's does.
     */
    public void entryPlatform(Activity activity) {
        // REQUEST_LOGIN has to match the check in onActivityResult, or the result is dropped.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
    }

    /**
     * 是否有平台: the account screen can be entered once a player is logged in.
     */
    public boolean hasPlatform(Activity activity, boolean hasButton) {
        GameSDK sdk = GameSDK.getInstance();
        // loginSign is set by GameSDK.setLoginSession, so this turns true after a login in this
        // process.
        return sdk != null && sdk.loginSign != null;
    }

    /**
     * 支付: the order goes to the SDK's server with the player's session.
     */
    public void pay(Activity activity, AgOpenSdkPayInfo payInfo, final AgOpenSdkPayListener payListener) {
        // session() makes a fresh map on each call, so the "order" key never carries over into
        // other requests.
        Map<String, Object> params = session();
        params.put("order", payInfo);
        // The answer arrives on the main thread. Any code other than 0 goes to onFail, including
        // -1 for a failed request.
        GameSDK.getInstance().post("pay", params, (code, msg, data) -> {
            if (code == 0) {
                payListener.onComplete();
            } else {
                payListener.onFail(code, msg);
            }
        });
    }

    /**
     * 角色信息: reported to the SDK's server with the player's session.
     */
    public void roleInfo(Activity activity, AgOpenSdkRoleInfo roleInfo) {
        Map<String, Object> params = session();
        params.put("role", roleInfo);
        GameSDK.getInstance().post("role", params,
                (code, msg, data) -> LogUtil.info(tag, "roleInfo result : " + code + " " + msg));
    }

    // The SDK has no work in these lifecycle hooks.

    public void onCreate(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    /**
     * The start screen's result: a session gives onLoginSuccess, a screen left without one
     * onLoginCancel. Other request codes are not the SDK's.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Before any login the listener is null, and results are ignored.
        if (requestCode != REQUEST_LOGIN || loginListener == null) {
            return;
        }
        // RESULT_OK without a sign counts as a cancel, as a back press or a null intent does.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(LoginActivity.EXTRA_SIGN)) {
            AgOpenSdkLoginInfo info = new AgOpenSdkLoginInfo();
            // The extra is an int and reads as 0 when absent. For example, 42 becomes "42".
            info.setUserId(String.valueOf(data.getIntExtra(LoginActivity.EXTRA_USER_ID, 0)));
            info.setSign(data.getStringExtra(LoginActivity.EXTRA_SIGN));
            loginListener.onLoginSuccess(info);
        } else {
            loginListener.onLoginCancel();
        }
    }

    public void onWindowFocusChanged(Context context, boolean hasFocus) {
    }

    public void onSaveInstanceState(Context context, Bundle outState) {
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    public void onRequestPermissionsResult(Context context, int requestCode,
                                           String[] permissions, int[] grantResults) {
    }

    /**
     * 收集事件: handed to AppsFlyer.
     */
    public void collectEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // eventValues are passed on unchanged.
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
    }

    /**
     * The player's session, which the server checks.
     */
    private static Map<String, Object> session() {
        // Before a login, loginUserId is 0 and loginSign is null; both are sent as they are.
        GameSDK sdk = GameSDK.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", sdk.loginUserId);
        params.put("sign", sdk.loginSign);
        return params;
    }
}
