/*
 * Server base taken from the tsou.server system property and forced to end with "/", so "srv"
 * becomes "srv/".
 */
package tsou.lib.config;

/**
 * 服务器地址，由系统属性 tsou.server 设置
 */
public class NetworkConstant {
	public static String sPortServe() {
		String server = System.getProperty("tsou.server", "http://localhost:8090/");
		return server.endsWith("/") ? server : server + "/";
	}
}
