/*
 * Fetches a URL over HTTP GET and returns the body as bytes or as UTF-8 text. getBytes does the
 * network work, getJsonData wraps any failure in AppException, and getHttpGep turns that failure
 * into an empty string. The singleton holds no state, and the Context given to getInstance is not
 * kept.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;

/**
 * 与服务器的HTTP通信
 */
public class Protocol {
	private static Protocol sInstance;

	/**
	 * The context argument is ignored; the first call creates the one instance.
	 */
	public static synchronized Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol();
		}
		return sInstance;
	}

	/**
	 * GET 请求，返回响应正文；失败时抛出 AppException
	 */
	public String getJsonData(String url) throws AppException {
		try {
			return new String(getBytes(url), "UTF-8");
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	/**
	 * GET 请求，失败时返回空串
	 */
	public String getHttpGep(String url) {
		try {
			return getJsonData(url);
		} catch (AppException e) {
			return "";
		}
	}

	public static byte[] getBytes(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			// Any status other than 200, redirects included, becomes an exception, so callers
			// never receive an error page as data.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// The finally block disconnects even when the status check throws.
			conn.disconnect();
		}
	}
}
