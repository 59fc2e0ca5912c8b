/*
 * Builds server endpoint URLs. Each public method names an endpoint and its query parameters and
 * passes them to url, which prefixes the server base address and URL-encodes the values. List and
 * Json derive the endpoint name from the content type, and the other methods either wrap them or
 * fix the name. The single instance is created eagerly and holds no state.
 */
package tsou.lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;

/**
 * 服务器接口地址
 */
public class ServersPort {
	private static ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	/**
	 * Parameters come as name, value pairs, and the loop needs i + 1 in range, so an odd trailing
	 * name is dropped. A null value becomes an empty one: Channel_List(null) ends in &id= with
	 * nothing after it.
	 */
	private static String url(String name, String... params) {
		StringBuilder sb = new StringBuilder(NetworkConstant.sPortServe()).append(name);
		for (int i = 0; i + 1 < params.length; i += 2) {
			// The first pair opens the query with ?, and later pairs use &; names are appended
			// without encoding.
			sb.append(i == 0 ? '?' : '&').append(params[i]).append('=');
			try {
				sb.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a required charset on every Java platform, so this branch is not
				// expected to run.
				throw new RuntimeException(e);
			}
		}
		return sb.toString();
	}

	/**
	 * 某类型栏目的列表，如 News_List
	 */
	public String List(String type, String chid, int size) {
		// For type news, chid 3 and size 20 this gives the base followed by
		// News_List?chid=3&size=20.
		return url(HelpClass.firstLetterToUpper(type) + "_List", "chid", chid, "size", size + "");
	}

	public String News_List(String chid, int size) {
		return List("news", chid, size);
	}

	public String Company_List(String chid, int size) {
		return List("company", chid, size);
	}

	/**
	 * 某类型的一条记录，如 Channel_Json
	 */
	public String Json(String type, String id) {
		return url(HelpClass.firstLetterToUpper(type) + "_Json", "id", id);
	}

	public String Channel_Json(String id) {
		return Json("channel", id);
	}

	public String Needs_Json(String id) {
		return Json("needs", id);
	}

	/**
	 * 栏目的子栏目，chid 为空时是App的顶级栏目
	 */
	public String Channel_List(String chid) {
		return url("Channel_List", "cid", TsouConfig.APP_CID, "id", chid);
	}

	public String AD_List(String chid) {
		return url("AD_List", "cid", TsouConfig.APP_CID, "chid", chid);
	}

	public String Search(String key, String type, String chid) {
		return url("Search", "key", key, "type", type, "chid", chid);
	}

	public String Login(String name, String pwd) {
		return url("Login", "name", name, "pwd", pwd);
	}

	public String Register(String name, String pwd) {
		return url("Register", "name", name, "pwd", pwd);
	}

	public String User_Logo(String id) {
		return url("User_Logo", "id", id);
	}

	public String Cart_Add(String uid, String gid, String isGroup) {
		return url("Cart_Add", "uid", uid, "gid", gid, "isgroup", isGroup);
	}

	public String Weather_Json() {
		return url("Weather_Json", "cid", TsouConfig.APP_CID);
	}

	/**
	 * 图片文件名对应的地址
	 */
	public String Image(String logo) {
		// Unlike url, this adds no parameters and no encoding; the file name is appended directly
		// to the base.
		return NetworkConstant.sPortServe() + logo;
	}
}
