/*
 * A single instance implements AgOpenSuperSdk by logging each call and passing it unchanged to
 * GameSdkCore. initInApplication has to run first, because it is what sets LogUtil.debugger
 * through AgConstant.initDebugMode. Until then every LogUtil.info call stays silent, as the flag
 * starts false. After that, the per-call trace appears only when a YiLog entry was found in
 * storage. Arguments are forwarded without checks, except that pay and roleInfo call toString on
 * their info object, so a null there throws NullPointerException before the core is reached.
 */
package com.ag.open.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ag.open.internal.logic.GameSdkCore;
import com.ag.open.listener.AgOpenSdkInitListener;
import com.ag.open.listener.AgOpenSdkLoginListener;
import com.ag.open.listener.AgOpenSdkPayListener;
import com.ag.open.model.AgOpenSdkPayInfo;
import com.ag.open.model.AgOpenSdkRoleInfo;
import com.ag.open.model.AgOpenSuperSdk;
import com.ag.open.utils.AgConstant;
import com.ag.open.utils.LogUtil;

import java.util.Map;

/**
 * SDK对外开放方法实现类
 */
public class AgOpenSdk extends AgOpenSuperSdk {

    /**
     * Log tag shared by every trace line this class writes.
     */
    private static final String tag = "AgOpenSdk";

    /**
     * Created eagerly when the class loads. Together with the private constructor, this makes it
     * the only instance.
     */
    private static final AgOpenSdk instance = new AgOpenSdk();

    private AgOpenSdk() {
    }

    /**
     * Always returns the same instance created at class load.
     */
    public static synchronized AgOpenSdk getInstance() {
        return instance;
    }


    @Override
    public void initInApplication(Application application) {
        // Writes through android.util.Log directly, because LogUtil.debugger has not been decided
        // yet and LogUtil would print nothing.
        Log.i("system", "open sdk version : " + AgConstant.OPEN_SDK_VERSION);
        Log.i(tag, "call ag open sdk function : initInApplication");
        // Debug mode is decided before the core is initialised, so every later LogUtil call in
        // this class follows the detected setting.
        AgConstant.initDebugMode(application);
        GameSdkCore.getInstance().initInApplication(application);
    }

    /**
     * 初始化
     */
    public void init(Activity activity, AgOpenSdkInitListener initListener) {
        LogUtil.info(tag, "call ag open sdk function : init");
        GameSdkCore.getInstance().init(activity, initListener);
    }

    /**
     * 登录
     */
    public void login(Activity activity, AgOpenSdkLoginListener loginListener) {
        LogUtil.info(tag, "call ag open sdk function : login");
        GameSdkCore.getInstance().login(activity, loginListener);
    }

    /**
     * 进入平台
     */
    public void entryPlatform(Activity activity) {
        LogUtil.info(tag, "call ag open sdk function : entryPlatform");
        GameSdkCore.getInstance().entryPlatform(activity);
    }

    /**
     * 是否有平台
     */
    @Override
    public boolean hasPlatform(Activity activity, boolean hasButton) {
        LogUtil.info(tag, "call ag open sdk function : hasPlatform");
        return GameSdkCore.getInstance().hasPlatform(activity, hasButton);
    }

    /**
     * 支付
     */
    public void pay(Activity activity, AgOpenSdkPayInfo payInfo, AgOpenSdkPayListener payListener) {
        LogUtil.info(tag, "call ag open sdk function : pay");
        // Logs the full pay parameters via toString, which also makes a null payInfo fail here
        // rather than inside the core.
        LogUtil.info(tag, "call ag open sdk function : pay params：" + payInfo.toString());
        GameSdkCore.getInstance().pay(activity, payInfo, payListener);
    }

    /**
     * 角色信息
     */
    public void roleInfo(Activity activity, AgOpenSdkRoleInfo roleInfo) {
        LogUtil.info(tag, "call ag open sdk function : roleInfo");
        // Logs the role as the key=value string built by AgOpenSdkRoleInfo.toString. A null
        // roleInfo throws at this line.
        LogUtil.info(tag, "call ag open sdk function : roleInfo params：" + roleInfo.toString());
        GameSdkCore.getInstance().roleInfo(activity, roleInfo);
    }


    @Override
    public void onCreate(Context context) {
        LogUtil.info(tag, "call ag open sdk function : onCreate");
        GameSdkCore.getInstance().onCreate(context);
    }

    @Override
    public void onResume(Context context) {
        LogUtil.info(tag, "call ag open sdk function : onResume");
        GameSdkCore.getInstance().onResume(context);
    }

    @Override
    public void onPause(Context context) {
        LogUtil.info(tag, "call ag open sdk function : onPause");
        GameSdkCore.getInstance().onPause(context);
    }

    @Override
    public void onStart(Context context) {
        LogUtil.info(tag, "call ag open sdk function : onStart");
        GameSdkCore.getInstance().onStart(context);
    }

    @Override
    public void onRestart(Context context) {
        LogUtil.info(tag, "call ag open sdk function : onRestart");
        GameSdkCore.getInstance().onRestart(context);
    }

    @Override
    public void onStop(Context context) {
        LogUtil.info(tag, "call ag open sdk function : onStop");
        GameSdkCore.getInstance().onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        LogUtil.info(tag, "call ag open sdk function : onDestroy");
        GameSdkCore.getInstance().onDestroy(context);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        LogUtil.info(tag, "call ag open sdk function : onNewIntent");
        GameSdkCore.getInstance().onNewIntent(context, intent);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        LogUtil.info(tag, "call ag open sdk function : onActivityResult");
        // The request and result codes are logged on separate lines so each can be matched against
        // the caller's own codes.
        LogUtil.info(tag, "call ag open sdk function : onActivityResult requestCode=" + requestCode);
        LogUtil.info(tag, "call ag open sdk function : onActivityResult resultCode=" + resultCode);
        GameSdkCore.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(Context context, boolean hasFocus) {
        LogUtil.info(tag, "call ag open sdk function : onWindowFocusChanged");
        LogUtil.info(tag, "call ag open sdk function : onWindowFocusChanged hasFocus = " + hasFocus);
        GameSdkCore.getInstance().onWindowFocusChanged(context, hasFocus);
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        LogUtil.info(tag, "call ag open sdk function : onSaveInstanceState");
        GameSdkCore.getInstance().onSaveInstanceState(context, outState);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        LogUtil.info(tag, "call ag open sdk function : onConfigurationChanged");
        GameSdkCore.getInstance().onConfigurationChanged(context, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode,
                                           String[] permissions, int[] grantResults) {
        LogUtil.info(tag, "call ag open sdk function : onRequestPermissionsResult");
        LogUtil.info(tag, "call ag open sdk function : onRequestPermissionsResult requestCode=" + requestCode);

        // Either array may be null or empty, so each is checked before looping. Nothing is logged
        // for that array in those cases.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                LogUtil.info(tag, "call ag open sdk function : onRequestPermissionsResult permissions=" + permission);
            }
        }

        if (grantResults != null && grantResults.length > 0) {
            // Each int grant result is boxed to Integer here and printed as its number, such as 0
            // or -1.
            for (Integer grantResult : grantResults) {
                LogUtil.info(tag, "call ag open sdk function : onRequestPermissionsResult grantResults=" + grantResult);
            }
        }
        // Forwarded even when the arrays are null or empty, exactly as received.
        GameSdkCore.getInstance().onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }


    /**
     * 收集事件
     *
     * @param context     上下文
     * @param eventName   事件名称
     * @param eventValues 事件参数
     */
    public void collectEvent(Context context, String eventName, Map<String, Object> eventValues) {
        LogUtil.info(tag, "call ag open sdk function : collectEvent");
        // The event map is passed through as-is without being logged.
        GameSdkCore.getInstance().collectEvent(context, eventName, eventValues);
    }
}
