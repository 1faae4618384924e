/*
 * Runs the startup step that either registers an account or logs in a saved one, then moves on to
 * HomeFragment or a fallback screen. onResume runs initAccount, bindViews and updateViews once.
 * initAccount fills random credentials and lets readSavedAccount choose loginType and
 * autoRegister. updateViews either submits at once on the SDK's first login or calls autoLogin,
 * which restores a saved session or posts a delayed message that handleMessage turns into submit.
 * submit picks register, registerThirdParty or login, and the shared active flag lets any later
 * step or success callback stop early.
 */
package game.sdk.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

import entity.LoginData;
import entity.ThirdLoginResult;
import json.JsonParser;
import util.DialogUtil;
import util.LogUtil;
import util.ResourceUtil;
import util.StringUtil;
import widget.ErrorDialog.ErrorDialogBuilder;
import zty.sdk.activity.LoginActivity;
import zty.sdk.game.GameSDK;
import zty.sdk.listener.LoginListener;
import zty.sdk.listener.RegisterListener;
import zty.sdk.listener.thirdLoginListener;
import zty.sdk.model.AppEvent;
import zty.sdk.model.Row;
import zty.sdk.model.UserInfos;
import zty.sdk.utils.CommonUtil;
import zty.sdk.utils.Util_G;

public class StartFragment extends BaseFragment implements LoginActivity.ActivityCallback {
	public TextView welcomeText;
	public TextView usernameText;
	public ImageView avatarView;
	public TextView loginLink;
	public String account;
	public String password;
	public String savedName;
	/**
	 * Set to false only by the login link's click handler, just before it opens the account list.
	 * handleMessage, autoLogin, every request method and each success callback check it, so a
	 * response that arrives after that tap is ignored.
	 */
	public boolean active = true;
	/**
	 * Set true by readSavedAccount for loginType 0 when neither an account nor a password is
	 * saved. While true, submit uses third-party login instead of register, and the welcome text,
	 * link and avatar are hidden.
	 */
	public boolean autoRegister = false;
	/**
	 * Message code that autoLogin posts with a 2000 ms delay and handleMessage matches to trigger
	 * submit(false).
	 */
	public int autoLoginWhat = 100;
	/**
	 * Stays empty unless readSavedAccount() finds a saved token. It is passed to sdk.register as
	 * is.
	 */
	public String token = "";
	/**
	 * Read from SavedAccountStore in readSavedAccount. For any value other than 0 or 1, submit
	 * sends nothing and updateViews leaves the label unset.
	 */
	public int loginType = 0; // 0注册，1登录

	/**
	 * onResume fires each time the fragment comes back. Without this guard, a second run would
	 * regenerate the random credentials and submit again.
	 */
	public boolean initialized = false;
	public String vipInfo = "";

	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState
	) {
		// The layout is looked up by name at runtime, and false leaves attaching the view to the
		// container.
		return inflater.inflate(
			ResourceUtil.getLayoutId(activity, "start_main"),
			container,
			false
		);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!this.initialized) {
			// The order matters: bindViews reads autoRegister, savedName and account, which
			// initAccount sets. updateViews needs the bound views.
			this.initAccount();
			this.bindViews();
			this.updateViews();
			this.initialized = true;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only autoLogin's delayed message triggers a submit, and only while active. If the user
		// has tapped the link during the delay, the message is dropped. super's result is returned
		// in all cases.
		if (msg.what == autoLoginWhat && active) {
			// 自动登录或者自动注册
			this.submit(false);
		}
		return super.handleMessage(msg);
	}

	public final void bindViews() {
		welcomeText =
			(TextView) this.findViewById(
					ResourceUtil.getId(activity, "txt_admin_welcome")
				);
		// An empty nickname counts as none. For example, savedName "" shows the account string
		// instead.
		if (autoRegister) welcomeText.setVisibility(View.GONE); else {
			// 如果保存过账号，就要显示登录账号的昵称如果没有昵称就显示账号
			if (
				this.savedName != null &&
				!this.savedName.equals(
					""
				)
			) welcomeText.setText(this.savedName); else welcomeText.setText(
				this.account
			);
		}
		usernameText =
			(TextView) this.findViewById(
					ResourceUtil.getId(activity, "txt_username")
				);
		avatarView =
			(ImageView) this.findViewById(
					ResourceUtil.getId(activity, "imageView2")
				);
		loginLink =
			(TextView) this.findViewById(
					ResourceUtil.getId(activity, "txt_Tologin")
				);
	}

	/**
	 * Fills in a random account and password first. They are kept only when readSavedAccount()
	 * finds nothing saved. The account is "uj" plus 9 random characters, 11 in all. The password
	 * is 8 characters.
	 */
	public void initAccount() {
		// 随机生成账号和密码
		account = "uj" + GameSDK.randomString(9);
		password = GameSDK.randomString(8);
		// Reset before any submit path can run, because each of them returns early when it is
		// false.
		active = true;
		// 读取保存的账号，确定登录方式
		readSavedAccount();
	}

	public final void updateViews() {
		/** 0注册，1登录 */
		if (this.loginType == 0) {
			// In type 0, autoRegister means nothing was saved, so the label reads "create_account"
			// and there is no account to switch to. That is why the link and avatar are hidden.
			if (this.autoRegister) {
				usernameText.setText(
					getResources()
				.getString(ResourceUtil.getStringId(activity, "create_account"))
				);
				loginLink.setVisibility(View.GONE);
				avatarView.setVisibility(View.GONE);
			} else {
				usernameText.setText(
					getResources()
				.getString(ResourceUtil.getStringId(activity, "load"))
				);
			}
		}
		if (this.loginType == 1) {
			usernameText.setText(
				getResources().getString(ResourceUtil.getStringId(activity, "load"))
			);
		}
		// Without a saved user the account list has nothing to offer, so its entry points are
		// hidden whatever the type.
		if (sdk.savedUser == null) {
			loginLink.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
		}

		// On the SDK's first login the request goes out immediately using the SDK's quietLogin
		// flag. The flag is then cleared, so later instances take the autoLogin path.
		if (sdk.firstLogin) {
			submit(sdk.quietLogin);
			sdk.firstLogin = false;
		} else {
			autoLogin();
		}
	}

	/** 三方登录 */
	public final void registerThirdParty() {
		if (!active) {
			Util_G.debug("---------------停止---------------");
			return;
		}
		// On success, the response data is parsed as a Row, turned into LoginData and saved,
		// HomeFragment is opened, and the session is set from the account id and sign. On failure,
		// a dialog appears only for code 107, and the user is sent to RegistFrag.
		sdk.thirdLogin(
			new thirdLoginListener() {
				@Override
				public void thirdLoginSuccess(
					ThirdLoginResult loginResponse
				) {
					LogUtil
				.log(
					"GameSDK",
					"注册成功：" +
					loginResponse.getData()
				);
					if (!active) {
						Util_G.debug("---------------停止---------------");
						return;
					}
					HashMap<String, Object> eventValue = new HashMap<>();
					//AppsFlyer.注册
					AppsFlyerLib
				.getInstance()
				.logEvent(
					activity,
					"af_login",
					eventValue
				);
					AppsFlyerLib
				.getInstance()
				.logEvent(
					activity,
					"af_complete_registration",
					eventValue
				);
					Row realLogin = JsonParser.parseObject(
						loginResponse.getData().toString(),
						Row.class
					);

					LoginData loginData = new LoginData();
					loginData.setNeedUpgrade(realLogin.getIsAuto());
					loginData.setLoginAccount(
						realLogin.getLOGIN_ACCOUNT()
					);
					loginData.setAccountId(realLogin.getACCOUNT_ID());
					loginData.setPassword(realLogin.getPass());
					loginData.setBindStatus(realLogin.getBindstatus());
					loginData.setNeedUpgrade(realLogin.getNeedUpgrade());
					loginData.setVipLevel(
						String.valueOf(realLogin.getViplevel())
					);
					sdk.saveLoginData(loginData);
					startFragment(new HomeFragment());
					int accountId = Integer.valueOf(realLogin.getACCOUNT_ID());
					UserInfos userInfos = new UserInfos();
					userInfos.setLoginAccount(realLogin.getLOGIN_ACCOUNT());
					userInfos.setUserId(accountId);
					userInfos.setSign(realLogin.getSign());
					sdk.setLoginSession(
						userInfos.getUserId(),
						userInfos.getSign()
					);// 登录成功调用主类变量
					// One third-party call counts as both a registration and a login. Success
					// reports both with status 1, and failure reports both with status 0.
					CommonUtil
				.reportEvent(
					activity,
					1,
					AppEvent
						.EventType
						.REGISTER_RESP,
					sdk,
					null,
					null,
					null
				);
					CommonUtil
				.reportEvent(
					activity,
					1,
					AppEvent
						.EventType
						.LOGIN_RESP,
					sdk,
					null,
					null,
					null
				);
				}

				@Override
				public void thirdLoginFailure(
					int errorCode,
					String errorMessage
				) {
					if (107 == errorCode) {
						new ErrorDialogBuilder(activity)
					.setMessage(errorMessage)
					.show();
					}
					CommonUtil
				.reportEvent(
					activity,
					0,
					AppEvent
						.EventType
						.REGISTER_RESP,
					sdk,
					null,
					null,
					null
				);
					CommonUtil
				.reportEvent(
					activity,
					0,
					AppEvent
						.EventType
						.LOGIN_RESP,
					sdk,
					null,
					null,
					null
				);
					LogUtil
				.log(
					"GameSDK",
					"注册失败 errorMessage：" +
					errorMessage
				);
					startFragment(new RegistFrag());
				}
			},
			activity
		);
		// 三方登录埋点
		CommonUtil
	.reportEvent(
		activity,
		1,
		AppEvent.EventType.REGISTER_REQ,
		null,
		null,
		null,
		null
	);
		CommonUtil
	.reportEvent(
		activity,
		1,
		AppEvent.EventType.LOGIN_REQ,
		null,
		null,
		null,
		null
	);
	}

	/** 有用户名时先弹出提示框，关闭后再执行自动登录 **/
	public void promptAndLogin(final String username) {
		// With a username, autoLogin waits until the tip dialog calls onDone. An empty username
		// goes to autoLogin directly.
		if (!StringUtil.isEmpty(username)) {
			DialogUtil
		.showTip(
			activity,
			username,
			getResources()
				.getString(
					ResourceUtil.getStringId(
						activity,
						"mztxz"
					)
				),
			new DialogUtil
				.DialogCallback() {
				@Override
				public void onDone() {
					autoLogin();
				}
			}
		);
		} else {
			this.autoLogin();
		}
	}

	public void autoLogin() {
		if (!active) return;
		Util_G.debug_i("LINILQTEST", "要执行自动登录咯，对话框！！");
		// Each call re-wires the link. A registered toLoginCallback takes priority over the
		// account list.
		loginLink.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (sdk.toLoginCallback != null) {
						sdk.toLoginCallback.onToLogin();
						// Cleared after one use, so a second tap falls through to the account
						// list.
						sdk.toLoginCallback = null;
					} else {
						// Cleared before leaving, so the pending delayed message and any in-flight
						// success callback do nothing.
						active = false;
						// 跳转到账号列表页面
						startFragment(new AccountSelectFragment());
					}
				}
			}
		);
		// 有缓存账号且允许自动登录时直接进入首页，否则延时提交
		if (sdk.savedUser != null && GameSDK.autoLoginEnabled) {
			// Integer.parseInt throws NumberFormatException if the cached account id is not a
			// decimal integer.
			sdk.setLoginSession(
				Integer.parseInt(sdk.savedUser.getAccountId()),
				sdk.savedUser.getSign()
			);
			startFragment(new HomeFragment());
		} else handler.sendEmptyMessageDelayed(
			autoLoginWhat,
			2000
		);
	}

	/**
	 * 账号登录
	 *
	 * @param quietLogin 是否静默登录
	 */
	public final void login(final boolean quietLogin) {
		if (!active) {
			Util_G.debug("---------------停止---------------");
			return;
		}
		// quietLogin is passed through to sdk.login. A LOGIN_REQ event is reported after the call
		// is issued.
		sdk.login(
			account,
			password,
			new LoginListener() {
				@Override
				public void onLoginSuccess(UserInfos loginResponse) {
					if (!active) {
						Util_G.debug(
							"---------------停止---------------"
						);
						return;
					}
					HashMap<String, Object> eventValue = new HashMap<>();
					AppsFlyerLib
				.getInstance()
				.logEvent(
					activity,
					"af_login",
					eventValue
				);
					LoginData loginData = new LoginData();
					loginData.setBindStatus(loginResponse.getB_status());
					loginData.setLoginAccount(loginResponse.getLoginAccount());
					// The password saved is the one sent, taken from the field, not from the
					// response.
					loginData.setPassword(password);
					loginData.setPnum(loginResponse.getPnum());
					loginData.setAccountId(String.valueOf(loginResponse.getUserId()));
					loginData.setNeedUpgrade(loginResponse.getNeedUpgrad());
					loginData.setVipLevel(
						Integer.toString(loginResponse.getVip_level())
					);
					loginData.setUpdateLoginAccount(loginResponse.getUPDATE_LOGIN_ACCOUNT());
					loginData.setThirdUserName(loginResponse.getThirUserName());
					sdk.saveLoginData(loginData);
					startFragment(new HomeFragment());
					sdk.setLoginSession(
						loginResponse.getUserId(),
						loginResponse.getSign()
					);// 登录成功调用主类变量
					CommonUtil
				.reportEvent(
					activity,
					1,
					AppEvent
						.EventType
						.LOGIN_RESP,
					sdk,
					null,
					null,
					null
				);
				}

				@Override
				public void onFailure(int errorCode, String errorMessage) {
					// Maps known server texts to localized messages. It then reports the failure
					// and saves the attempted credentials with loginType 1, so the next read of
					// the store treats them as a login. Finally it opens LoginFragment.
					DialogUtil.dismiss();
					if (107 == errorCode) {
						new ErrorDialogBuilder(activity)
					.setMessage(errorMessage)
					.show();
					}
					if (!StringUtil.isEmpty(errorMessage)) {
						if (
					errorMessage.contains(
						"账号不存在，请确认是否输入正确账号"
					)
				) sdk.showMessage(
					activity
						.getResources()
						.getString(
							ResourceUtil.getStringId(
								activity,
								"not_found_account"
							)
						)
				); else if (
					errorMessage.contains(
						"账号已被锁住"
					)
				) {
					// Joins every digit in the message, in order, to get the remaining lock time.
					// For example, "locked 300" gives "300", shown as account_unlock + "300" +
					// seconds. Digits from several numbers run together, so "a12b3" gives "123".
					String str = errorMessage.trim();
					String result = "";
					if (
						!(
							null == str ||
							"".equals(
								str
							)
						)
					) {
						for (
						int i = 0;
						i <
						str.length();
						i++
					) {
							if (
						str.charAt(
							i
						) >=
						'0' &&
						str.charAt(
							i
						) <=
						'9'
					) {
								result +=
								str.charAt(
									i
								);
							}
						}
						System.out.println(
							result
						);
					}
					sdk.showMessage(
						activity
							.getResources()
							.getString(
								ResourceUtil.getStringId(
									activity,
									"account_unlock"
								)
							) +
						result +
						activity
							.getResources()
							.getString(
								ResourceUtil.getStringId(
									activity,
									"seconds"
								)
							)
					);
				} else if (
					errorMessage.contains(
						"密码错误，您还可以输入"
					)
				) {
					// The same digit extraction as the lock case gives the remaining attempts. For
					// example, a message ending in "3" yields "3", shown between pass_error and
					// num.
					String str = errorMessage.trim();
					String result = "";
					if (
						!(
							null == str ||
							"".equals(
								str
							)
						)
					) {
						for (
						int i = 0;
						i <
						str.length();
						i++
					) {
							if (
						str.charAt(
							i
						) >=
						'0' &&
						str.charAt(
							i
						) <=
						'9'
					) {
								result +=
								str.charAt(
									i
								);
							}
						}
						System.out.println(
							result
						);
					}
					sdk.showMessage(
						activity
							.getResources()
							.getString(
								ResourceUtil.getStringId(
									activity,
									"pass_error"
								)
							) +
						result +
						activity
							.getResources()
							.getString(
								ResourceUtil.getStringId(
									activity,
									"num"
								)
							)
					);
				} else if (
					errorMessage.equals(
						"网络错误"
					)
				) {
					// This branch needs an exact match, while the others only check whether the
					// text is contained.
					sdk.showMessage("network error");
				} else if (
					errorMessage.contains(
						"Account does not exist"
					)
				) {
					sdk.showMessage(
						activity
							.getResources()
							.getString(
								ResourceUtil.getStringId(
									activity,
									"not_found_account"
								)
							)
					);
				}
					}
					// The failure is reported whether or not any message matched.
					CommonUtil
				.reportEvent(
					activity,
					0,
					AppEvent
						.EventType
						.LOGIN_RESP,
					sdk,
					null,
					null,
					null
				);
					sdk.SavedAccountStore.setAccount(account);
					sdk.SavedAccountStore.setPassword(
						password
					);
					sdk.SavedAccountStore.setLoginType(1);
					startFragment(new LoginFragment());
				}
			},
			activity,
			quietLogin
		);
		// 登录埋点上报
		CommonUtil
	.reportEvent(
		activity,
		1,
		AppEvent.EventType.LOGIN_REQ,
		null,
		null,
		null,
		null
	);
	}

	/** 账号注册 */
	public final void register() {
		if (!active) {
			Util_G.debug("---------------停止---------------");
			return;
		}
		// The token is empty unless readSavedAccount loaded a saved one. autoRegister is passed as
		// the last argument.
		sdk.register(
			account,
			password,
			token,
			new RegisterListener() {
				@Override
				public void onRegisterSuccess(UserInfos loginResponse) {
					if (!active) {
						Util_G.debug("---------------停止---------------");
						return;
					}
					// With autoRegister both af_login and af_complete_registration are logged.
					// Otherwise only af_complete_registration is logged.
					if (autoRegister) {
						HashMap<String, Object> eventValue = new HashMap<>();
						//AppsFlyer.注册
						AppsFlyerLib
					.getInstance()
					.logEvent(
						activity,
						"af_login",
						eventValue
					);
						AppsFlyerLib
					.getInstance()
					.logEvent(
						activity,
						"af_complete_registration",
						eventValue
					);
					} else {
						HashMap<String, Object> eventValue = new HashMap<>();
						//AppsFlyer.注册
						AppsFlyerLib
					.getInstance()
					.logEvent(
						activity,
						"af_complete_registration",
						eventValue
					);
					}

					LoginData loginData = new LoginData();
					loginData.setBindStatus(loginResponse.getB_status());
					// The account and password come from the fields, not the response, so the
					// stored values match what was sent.
					loginData.setLoginAccount(account);
					loginData.setPassword(password);
					loginData.setPnum(loginResponse.getPnum());
					// A fresh registration is always saved with needUpgrade set to "false",
					// whatever the response says.
					loginData.setNeedUpgrade("false");
					loginData.setAccountId(
						String.valueOf(loginResponse.getUserId())
					);
					System.out.println(
						"vip-------------------" +
						vipInfo
					);
					System.out.println(
						"----------------------" +
						loginResponse.getNeedUpgrad()
					);
					loginData.setVipLevel(
						Integer.toString(loginResponse.getVip_level())
					);
					sdk.saveLoginData(loginData);
					System.out.println(
						"---------vip------------" +
						vipInfo
					);
					// This check applies when the store holds a nickname that belongs to a
					// different account from the one just registered. In that case the stored
					// password and the saved user's sign are cleared.
					if (
				sdk.SavedAccountStore.getNickname() !=
				null &&
				!sdk.SavedAccountStore.getNickname().equals(
					""
				) &&
				!sdk.SavedAccountStore.getAccount().equals(
					account
				)
			) {
						sdk.SavedAccountStore.setStoredPassword(
					null
				);
						sdk.savedUser.setSign(null);
					}
					// The success report passes sdk, while the failure report below passes null.
					CommonUtil
				.reportEvent(
					activity,
					1,
					AppEvent
						.EventType
						.REGISTER_RESP,
					sdk,
					null,
					null,
					null
				);
					startFragment(new HomeFragment());
					sdk.setLoginSession(
						loginResponse.getUserId(),
						loginResponse.getSign()
					);
				}

				@Override
				public void onFailure(int errorCode, String errorMessage) {
					System.out.println(
						"注册errorMessage1：" +
						errorMessage
					);
					// Server messages are matched exactly, except for the illegal-account check,
					// which uses contains. Simplified and traditional variants are both accepted.
					// Unmatched messages show nothing but are still reported, and the user goes
					// back to RegistFrag.
					if (107 == errorCode) {
						new ErrorDialogBuilder(activity)
					.setMessage(errorMessage)
					.show();
					}
					if (
				null != errorMessage &&
				!errorMessage.equals(
					""
				)
			) if (
				errorMessage.equals(
					"不能包含特殊字符或中文！"
				)
			) {
						sdk.showMessage(
					activity
						.getResources()
						.getString(
							ResourceUtil.getStringId(
								activity,
								"login_msg_reg"
							)
						)
				);
					} else if (
					errorMessage.equals(
						"账号已被注册"
					) ||
					errorMessage.equals(
						"賬號已被註冊"
					)
				) {
						sdk.showMessage(
					activity
						.getResources()
						.getString(
							ResourceUtil.getStringId(
								activity,
								"account_has_been_reg"
							)
						)
				);
					} else if (
					errorMessage.equals(
						"该账号已存在！"
					)
				) {
						sdk.showMessage(
					activity
						.getResources()
						.getString(
							ResourceUtil.getStringId(
								activity,
								"account_already_exist"
							)
						)
				);
					} else if (
					errorMessage.contains(
						"非法账号"
					) ||
					errorMessage.contains(
						"非法賬號"
					)
				) {
						sdk.showMessage(
					activity
						.getResources()
						.getString(
							ResourceUtil.getStringId(
								activity,
								"illegal_account"
							)
						)
				);
					}
					CommonUtil
				.reportEvent(
					activity,
					0,
					AppEvent
						.EventType
						.REGISTER_RESP,
					null,
					null,
					null,
					null
				);
					startFragment(new RegistFrag());
				}
			},
			activity,
			autoRegister
		);
		// 注册埋点上报
		CommonUtil
	.reportEvent(
		activity,
		1,
		AppEvent.EventType.REGISTER_REQ,
		null,
		null,
		null,
		null
	);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only for the first press of Back. Repeats and every other key return false.
		return (keyCode == KeyEvent.KEYCODE_BACK &&
		event.getRepeatCount() ==
		0);
	}

	/**
	 * quietLogin affects only the login path; register and third-party login ignore it.
	 */
	public void submit(boolean quietLogin) {
		// 按类型【注册，登录】设置不同的样式和内容和事件
		if (this.loginType == 0) {
			System.out.println(
				"---------------你点的注册，账号是：" +
				account +
				",密码是：******"
			);
			// The link and avatar are hidden as soon as a request starts, whichever path is taken.
			loginLink.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
			// In type 0, saved credentials go through register, and an empty store goes through
			// third-party login.
			if (!this.autoRegister) this.register(); else this.registerThirdParty();
		} else if (this.loginType == 1) {
			System.out.println(
				"---------------你点的登录，账号是：" +
				account +
				",密码是：******"
			);
			System.out.println(
				"------------------" +
				quietLogin
			);
			loginLink.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
			login(quietLogin);
		}
	}

	/** 这里判断type类型，设置保存账号密码 */
	public final void readSavedAccount() {
		// Assigns loginType from the store and tests it in one step. For any value other than 0 or
		// 1, the random credentials stay and autoRegister stays false.
		if (
	(this.loginType =
		sdk.SavedAccountStore.getLoginType()) ==
	0
) {
			autoRegister = true;
			String savedAccount = sdk.SavedAccountStore.getAccount();
			String savedPassword = sdk.SavedAccountStore.getPassword();
			String savedToken = sdk.SavedAccountStore.getToken();
			// 有账号，密码
			if (savedAccount != null || savedPassword != null) {
				account = savedAccount;
				password = savedPassword;
				token = savedToken;
				autoRegister = false;
			}
		}
		// 登录类型
		if (this.loginType == 1) {
			// In type 1 the saved values replace the random ones unconditionally, null included.
			account = sdk.SavedAccountStore.getAccount();
			password = sdk.SavedAccountStore.getPassword();
			savedName = sdk.SavedAccountStore.getNickname();
		}
	}
}
