/*
 * Holds what a finished login gives the game: the player's user id as text and the server's
 * session sign.
 */
package com.ag.open.model;

/**
 * 登录信息
 */
public class AgOpenSdkLoginInfo {

    /** 用户ID */
    public String userId;

    /** 登录会话签名 */
    public String sign;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
