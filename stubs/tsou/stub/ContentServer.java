// Stand-in for the app's content server: a small HTTP server over a JSON data file (default
// stubs/data/content.json, images in images/ beside it) answering the URLs that ServersPort builds.
// Uses no android classes, so it also runs alone: java tsou.stub.ContentServer [port] [dataPath].
package tsou.stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ContentServer implements HttpHandler {
	private static final String TYPES = ",News,Company,Image,Product,Show,Blog,Needs,Group,Column,";
	private final JsonObject data;
	private final File images;
	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Map<String, JsonArray> carts = new HashMap<String, JsonArray>();

	private ContentServer(int port, String dataPath) throws IOException {
		File file = new File(dataPath == null ? "stubs/data/content.json" : dataPath).getAbsoluteFile();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		images = new File(file.getParentFile(), "images");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.setExecutor(pool);
		server.start();
	}

	/** Starts the server (port 0 = a free port; dataPath null = the default). Fails with UncheckedIOException. */
	public static ContentServer start(int port, String dataPath) {
		try {
			return new ContentServer(port, dataPath);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://localhost:" + port() + "/";
	}

	public void stop() {
		server.stop(0);
		pool.shutdown();
	}

	public static void main(String[] args) {
		ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : null);
		System.out.println("content server at " + s.baseUrl());
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(1);
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		q.putAll(params(new String(readAll(ex.getRequestBody()), "UTF-8")));
		Object out;
		synchronized (this) {
			out = answer(name, q);
		}
		byte[] body;
		String type = "application/json; charset=utf-8";
		int code = 200;
		if (out instanceof JsonElement) {
			body = (out == JsonNull.INSTANCE ? "" : out.toString()).getBytes("UTF-8");
		} else if (out instanceof String) {
			body = ((String) out).getBytes("UTF-8");
			type = "text/plain; charset=utf-8";
		} else if (file(name) != null) {
			body = Files.readAllBytes(file(name).toPath());
			String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
			type = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
		} else {
			body = "not found".getBytes("UTF-8");
			type = "text/plain; charset=utf-8";
			code = 404;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** The reply to one URL: a JsonElement (JsonNull = empty body), a String (plain text) or null (no such URL). */
	private Object answer(String name, Map<String, String> q) throws IOException {
		String id = q.get("id"), chid = q.get("chid");
		if (name.equals("Channel_List")) {
			return select("channels", "chid", id);
		} else if (name.equals("AD_List")) {
			return select("ads", "chid", chid);
		} else if (name.equals("Weather_Json")) {
			JsonObject o = new JsonObject();
			o.add("weather0", data.get("weather"));
			return o;
		} else if (name.equals("Search")) {
			return items(empty(q.get("key")) ? null : q.get("key"), empty(q.get("type")) ? null : q.get("type"),
					empty(chid) ? null : chid, null, 0);
		} else if (name.equals("Login") || name.equals("Register")) {
			return login(name.equals("Register"), q.get("name"), q.get("pwd"));
		} else if (name.equals("User_Logo")) {
			JsonObject u = first(select("users", "id", id));
			File f = u == null ? null : file(str(u, "logo"));
			return f == null ? "" : Base64.getEncoder().encodeToString(Files.readAllBytes(f.toPath()));
		} else if (name.equals("Cart_Add")) {
			String uid = q.get("uid"), gid = q.get("gid");
			if (first(select("users", "id", uid)) == null) {
				return status("0", "请先登录");
			}
			boolean found = false;
			for (JsonElement e : items(null, null, null, null, 0)) {
				found |= !empty(gid) && gid.equals(str(e.getAsJsonObject(), "gid"));
			}
			if (!found) {
				return status("0", "商品不存在");
			}
			if (!carts.containsKey(uid)) {
				carts.put(uid, new JsonArray());
			}
			JsonObject line = new JsonObject();
			line.addProperty("gid", gid);
			line.addProperty("isgroup", q.get("isgroup"));
			carts.get(uid).add(line);
			JsonObject o = status("1", "已加入购物车");
			o.addProperty("count", carts.get(uid).size());
			return o;
		} else if (name.equals("Channel_Json")) {
			JsonObject o = first(select("channels", "id", id));
			return o == null ? JsonNull.INSTANCE : o;
		}
		int u = name.indexOf('_');
		if (u < 0 || !TYPES.contains("," + name.substring(0, u) + ",")) {
			return null;
		} else if (name.endsWith("_List")) {
			int size = 0;
			try {
				size = Integer.parseInt(q.get("size"));
			} catch (NumberFormatException e) {
				// missing or bad size: all items
			}
			return items(null, null, chid == null ? "" : chid, null, size);
		} else if (name.endsWith("_Json")) {
			JsonObject o = first(items(null, null, null, id == null ? "" : id, 0));
			return o == null ? JsonNull.INSTANCE : o;
		}
		return null;
	}

	private JsonObject login(boolean register, String name, String pwd) {
		JsonArray users = data.getAsJsonArray("users");
		JsonObject u = first(select("users", "name", name));
		if (register) {
			if (empty(name) || empty(pwd)) {
				return status("0", "用户名或密码为空");
			} else if (u != null) {
				return status("0", "用户名已存在");
			}
			u = new JsonObject();
			u.addProperty("id", String.valueOf(users.size() + 1));
			u.addProperty("name", name);
			u.addProperty("pwd", pwd);
			u.addProperty("logo", str(data, "userLogo"));
			users.add(u);
		} else if (u == null) {
			return status("0", "用户不存在");
		} else if (!str(u, "pwd").equals(pwd)) {
			return status("0", "密码错误");
		}
		JsonObject o = status("1", register ? "注册成功" : "登录成功");
		o.addProperty("id", str(u, "id"));
		o.addProperty("name", str(u, "name"));
		o.addProperty("logo", str(u, "logo"));
		return o;
	}

	/** Copies of the records of a top-level array whose field (missing = "") equals value (null = ""). */
	private JsonArray select(String array, String field, String value) {
		JsonArray out = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(array)) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			o.addProperty(field, str(o, field));
			if (o.get(field).getAsString().equals(value == null ? "" : value)) {
				out.add(o);
			}
		}
		return out;
	}

	/** Items in data-file order, each filter null = any; size <= 0 = all. Fills chid, type, iid/proid/bid, times. */
	private JsonArray items(String key, String type, String chid, String id, int size) {
		JsonArray out = new JsonArray();
		for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("items").entrySet()) {
			JsonObject ch = first(select("channels", "id", e.getKey()));
			String t = ch == null ? "" : str(ch, "type");
			if (type != null && !type.equals(t) || chid != null && !chid.equals(e.getKey())) {
				continue;
			}
			for (JsonElement el : e.getValue().getAsJsonArray()) {
				JsonObject o = el.getAsJsonObject().deepCopy();
				for (String f : new String[] { "title", "logo", "des", "regtime", "uid" }) {
					o.addProperty(f, str(o, f));
				}
				for (Map.Entry<String, JsonElement> f : o.entrySet()) {
					String v = f.getValue().getAsString();
					if (v.matches("now[+-]\\d+")) {
						Date d = new Date(System.currentTimeMillis() + Long.parseLong(v.substring(3)) * 1000);
						f.setValue(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d) + ".0"));
					}
				}
				for (String f : new String[] { "iid", "proid", "bid" }) {
					o.addProperty(f, str(o, "id"));
				}
				o.addProperty("chid", e.getKey());
				o.addProperty("type", t);
				if ((key == null || str(o, "title").contains(key)) && (id == null || id.equals(str(o, "id")))
						&& (size <= 0 || out.size() < size)) {
					out.add(o);
				}
			}
		}
		return out;
	}

	/** The file of that name in the images folder, or null. */
	private File file(String name) {
		File f = new File(images, name);
		return name.isEmpty() || name.startsWith(".") || name.contains("/") || name.contains("\\") || !f.isFile() ? null : f;
	}

	private static JsonObject status(String status, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		return o;
	}

	private static JsonObject first(JsonArray a) {
		return a.size() == 0 ? null : a.get(0).getAsJsonObject();
	}

	private static String str(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		for (String p : query == null ? new String[0] : query.split("&")) {
			int eq = p.indexOf('=');
			if (eq > 0) {
				m.put(URLDecoder.decode(p.substring(0, eq), "UTF-8"), URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
			}
		}
		return m;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}
}
