// Stand-in for the app's server, which cannot be had: java stubs/StubServer.java [port], from the
// project's root. Users: stubs/users.txt (account, password, userid, grade, member periods, expiry
// dates; tab-separated); about text: stubs/about.txt. Changes stay in memory. It takes no payment.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StubServer {
	static final Map<String, String[]> users = new HashMap<>(); // userid -> fields
	static final Map<String, String> sessions = new HashMap<>(); // PHPSESSID -> userid

	public static void main(String[] args) throws Exception {
		for (String line : Files.readAllLines(Path.of("stubs/users.txt"))) {
			String[] user = line.split("\t");
			users.put(user[2], user);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		System.out.println("listening on " + server.getAddress());
	}

	static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}

	static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
	}

	static synchronized void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			answer = answer(exchange);
		} catch (Exception e) {
			answer = refuse(e.toString());
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String answer(HttpExchange exchange) throws Exception {
		TreeMap<String, String> params = new TreeMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String sign = params.remove("sign");
		StringBuilder signed = new StringBuilder();
		params.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
		if (!md5(signed.toString()).equals(sign)) {
			return refuse("签名错误");
		}
		if (exchange.getRequestURI().getPath().equals("/alipaysign")) {
			String order = params.getOrDefault("orderinfo", "");
			return done("签名成功", "content", quote(order + "&sign=" + md5(order)));
		}
		String command = params.getOrDefault("commandid", "");
		if (command.equals("about")) {
			return done("ok", "content", quote(Files.readString(Path.of("stubs/about.txt"))));
		}
		if (command.equals("login")) {
			for (String[] user : users.values()) {
				if (user[0].equals(params.get("account")) && user[1].equals(params.get("password"))) {
					String session = UUID.randomUUID().toString().replace("-", "");
					sessions.put(session, user[2]);
					exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + session + "; path=/");
					return done("登录成功", "userid", quote(user[2]), "account", quote(user[0]), "grade", quote(user[3]),
							"memberperiod", user[4], "memberexptime", user[5]);
				}
			}
			return refuse("账号或密码错误");
		}
		String[] user = users.get(sessions.get(params.get("phpsessid")));
		if (user == null || !user[2].equals(params.get("userid"))) {
			return refuse("请先登录");
		}
		if (command.equals("changepassword")) {
			if (!user[1].equals(params.get("oldpassword"))) {
				return refuse("旧密码错误");
			}
			user[1] = params.get("newpassword");
			return done("密码修改成功");
		}
		if (command.equals("changegrade")) {
			user[3] = params.get("grade");
			return done("年级修改成功");
		}
		return refuse("未知命令");
	}

	static String refuse(String msg) {
		return "{\"status\":0,\"msg\":" + quote(msg) + "}";
	}

	// fields: name, JSON value, name, JSON value ...
	static String done(String msg, String... fields) {
		StringBuilder answer = new StringBuilder("{\"status\":1,\"msg\":" + quote(msg));
		for (int i = 0; i < fields.length; i += 2) {
			answer.append(",\"").append(fields[i]).append("\":").append(fields[i + 1]);
		}
		return answer.append('}').toString();
	}
}
