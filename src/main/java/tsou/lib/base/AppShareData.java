/*
 * Logged-in user's id and name, shared across the process as static strings.
 */
package tsou.lib.base;

/**
 * 登录用户，未登录时为空串
 */
public class AppShareData {
	public static String userId = "";
	public static String userName = "";
}
