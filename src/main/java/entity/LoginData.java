/*
 * The account that GameSDK.saveLoginData keeps in AccountStore as Gson JSON under "savedUser", and
 * reads back when GameSDK is set up. Gson matches JSON keys to these private field names, so
 * renaming a field makes an account saved before the rename read back with that field null. Fields
 * that have only a setter are still written into the saved JSON.
 */
package entity;

/**
 * The logged-in account that GameSDK keeps on the device (its savedUser).
 */
public class LoginData {
	private String bindStatus;
	private String loginAccount;
	private String password;
	private String pnum;
	/**
	 * The login test expects this to equal the user id that the game receives, so it holds the
	 * same number as text.
	 */
	private String accountId;
	private String needUpgrade;
	private String vipLevel;
	private String updateLoginAccount;
	private String thirdUserName;
	/**
	 * GameSDK.setLoginSession overwrites this with each new session's sign and saves the account
	 * again.
	 */
	private String sign;

	public void setBindStatus(String bindStatus) {
		this.bindStatus = bindStatus;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPnum(String pnum) {
		this.pnum = pnum;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setNeedUpgrade(String needUpgrade) {
		this.needUpgrade = needUpgrade;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setUpdateLoginAccount(String updateLoginAccount) {
		this.updateLoginAccount = updateLoginAccount;
	}

	public void setThirdUserName(String thirdUserName) {
		this.thirdUserName = thirdUserName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
