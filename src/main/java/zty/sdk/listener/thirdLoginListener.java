/*
 * Callback for GameSDK.thirdLogin, called on the main thread with the server's answer.
 */
package zty.sdk.listener;

import entity.ThirdLoginResult;

/**
 * 三方登录回调：服务器新建的账号
 */
public interface thirdLoginListener {
	void thirdLoginSuccess(ThirdLoginResult loginResponse);

	void thirdLoginFailure(int errorCode, String errorMessage);
}
