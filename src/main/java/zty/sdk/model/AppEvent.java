package zty.sdk.model;

/**
 * 上报给服务器的埋点事件
 */
public class AppEvent {
	/**
	 * CommonUtil.reportEvent sends name() of these constants, so renaming one changes the reported
	 * string.
	 */
	public enum EventType {
		REGISTER_REQ,
		REGISTER_RESP,
		LOGIN_REQ,
		LOGIN_RESP
	}
}
