package com.ag.open.listener;

/**
 * SDK初始化回调
 */
public interface AgOpenSdkInitListener {

    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 初始化失败
     * @param code 失败错误码
     * @param message 错误信息
     */
    void onFail(Integer code, String message);
}
