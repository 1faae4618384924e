/*
 * Declares the operations a game calls on the SDK: setup in the Application and again with an
 * Activity, login, platform entry, payment, role reporting, lifecycle forwarding and event
 * collection. Init, login and pay report their outcome through the listener passed in, not through
 * a return value. hasPlatform is the only method that returns anything.
 */
package com.ag.open.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ag.open.listener.AgOpenSdkInitListener;
import com.ag.open.listener.AgOpenSdkLoginListener;
import com.ag.open.listener.AgOpenSdkPayListener;

import java.util.Map;

/**
 * SDK对外开放方法
 */
public abstract class AgOpenSuperSdk {

    /**
     * 初始化
     */
    public abstract void init(Activity activity, AgOpenSdkInitListener initListener);

    /**
     * 登录
     */
    public abstract void login(Activity activity, AgOpenSdkLoginListener loginListener);

    /**
     * 进入平台
     */
    public abstract void entryPlatform(Activity activity);

    /**
     * 是否有平台
     */
    public abstract boolean hasPlatform(Activity activity, boolean hasButton);

    /**
     * 支付
     */
    public abstract void pay(Activity activity, AgOpenSdkPayInfo payInfo, AgOpenSdkPayListener payListener);

    /**
     * 角色信息
     */
    public abstract void roleInfo(Activity activity, AgOpenSdkRoleInfo roleInfo);

    /**
     * 初始化——application阶段
     */
    public abstract void initInApplication(Application application);


    /**
     * Counterparts of the Android Activity callbacks with the same names. Each one receives a
     * Context plus that callback's own arguments.
     */
    public abstract void onCreate(Context context);

    public abstract void onResume(Context context);

    public abstract void onPause(Context context);

    public abstract void onStart(Context context);

    public abstract void onRestart(Context context);

    public abstract void onStop(Context context);

    public abstract void onDestroy(Context context);

    public abstract void onNewIntent(Context context, Intent intent);

    public abstract void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    public abstract void onWindowFocusChanged(Context context, boolean hasFocus);

    public abstract void onSaveInstanceState(Context context, Bundle outState);

    public abstract void onConfigurationChanged(Context context, Configuration newConfig);

    public abstract void onRequestPermissionsResult(Context context, int requestCode,
                                                    String[] permissions, int[] grantResults);


    /**
     * Reports a named event with a map of key-value details.
     */
    public abstract void collectEvent(Context context, String eventName, Map<String, Object> eventValues);
}
