package zty.sdk.model;

/**
 * The account the server made for a third-party login. Field names are the server's JSON keys.
 */
public class Row {
	private String isAuto;
	/**
	 * Gson maps JSON keys to these exact field names, so renaming a field stops it from being
	 * filled.
	 */
	private String LOGIN_ACCOUNT;
	private String ACCOUNT_ID;
	private String pass;
	private String bindstatus;
	private String needUpgrade;
	/**
	 * An absent key leaves 0.
	 */
	private int viplevel;
	private String sign;

	public String getIsAuto() {
		return isAuto;
	}

	public String getLOGIN_ACCOUNT() {
		return LOGIN_ACCOUNT;
	}

	/** A numeric string. */
	public String getACCOUNT_ID() {
		return ACCOUNT_ID;
	}

	public String getPass() {
		return pass;
	}

	public String getBindstatus() {
		return bindstatus;
	}

	public String getNeedUpgrade() {
		return needUpgrade;
	}

	public int getViplevel() {
		return viplevel;
	}

	public String getSign() {
		return sign;
	}
}
