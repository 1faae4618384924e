package com.ag.open.listener;

/**
 * 支付回调
 */
public interface AgOpenSdkPayListener {

    /**
     * 支付完成
     */
    void onComplete();

    /**
     * 支付取消
     */
    void onCancel();

    /**
     * 支付失败
     * @param code 失败错误码
     * @param message 错误信息
     */
    void onFail(Integer code, String message);
}
