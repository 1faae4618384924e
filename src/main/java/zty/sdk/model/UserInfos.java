/*
 * The player that a login or register answer names, which Gson builds from the answer's data
 * object. Gson matches JSON keys to these field names exactly, such as needUpgrad and
 * thirUserName, so renaming a field loses that value.
 */
package zty.sdk.model;

/**
 * The player that a login or register answer names. Field names are the server's JSON keys.
 */
public class UserInfos {
	private String b_status;
	private String loginAccount;
	private String pnum;
	/**
	 * An int, so a key missing from the answer leaves it 0; a non-numeric value makes Gson throw.
	 */
	private int userId;
	private String needUpgrad;
	/**
	 * Likewise an int that stays 0 when the answer does not carry the key.
	 */
	private int vip_level;
	private String UPDATE_LOGIN_ACCOUNT;
	private String thirUserName;
	private String sign;

	public String getB_status() {
		return b_status;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getPnum() {
		return pnum;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNeedUpgrad() {
		return needUpgrad;
	}

	public int getVip_level() {
		return vip_level;
	}

	public String getUPDATE_LOGIN_ACCOUNT() {
		return UPDATE_LOGIN_ACCOUNT;
	}

	public String getThirUserName() {
		return thirUserName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
