/*
 * Callback for GameSDK.register, called on the main thread with the result.
 */
package zty.sdk.listener;

import zty.sdk.model.UserInfos;

/**
 * 账号注册回调
 */
public interface RegisterListener {
	void onRegisterSuccess(UserInfos loginResponse);

	void onFailure(int errorCode, String errorMessage);
}
