package com.ag.open.listener;

import com.ag.open.model.AgOpenSdkLoginInfo;

/**
 * 登录回调
 */
public interface AgOpenSdkLoginListener {

    /**
     * 登录成功
     * @param info 登录信息
     */
    void onLoginSuccess(AgOpenSdkLoginInfo info);

    /**
     * 登录失败
     *
     * @param code 失败错误码
     * @param message 错误信息
     */
    void onLoginFail(Integer code, String message);

    /**
     * 登录取消
     */
    void onLoginCancel();
}
