/*
 * Callback for GameSDK.login, called on the main thread with the result.
 */
package zty.sdk.listener;

import zty.sdk.model.UserInfos;

/**
 * 账号登录回调
 */
public interface LoginListener {
	void onLoginSuccess(UserInfos loginResponse);

	void onFailure(int errorCode, String errorMessage);
}
