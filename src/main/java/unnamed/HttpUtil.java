/*
 * Blocking HTTP helpers over HttpURLConnection. open sets timeouts and turns off caches, and post
 * writes the map as a UTF-8 form body. post and get both return the body through readBody, which
 * turns any status other than 200 into HttpStatusException. Each caller disconnects in a finally
 * block, so the connection is released on success or failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具：阻塞执行，返回响应内容
 */
public class HttpUtil {

	private static final String CHARSET = "UTF-8";

	/**
	 * 以表单方式 POST 参数
	 */
	public static String post(String url, Map<String, String> params) throws IOException, HttpStatusException {
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			byte[] body = encode(params).getBytes(CHARSET);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * GET 请求
	 */
	public static String get(String url) throws IOException, HttpStatusException {
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("GET");
			return readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Allows 15 s to connect and 30 s between reads; either timeout surfaces as an
		// IOException.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setUseCaches(false);
		return conn;
	}

	/**
	 * 读取响应内容，状态码不是 200 时抛出 HttpStatusException
	 */
	static String readBody(HttpURLConnection conn) throws IOException, HttpStatusException {
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			throw new HttpStatusException(status);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		// Decodes the whole body as UTF-8 whatever charset the response declares.
		return out.toString(CHARSET);
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value becomes an empty one, so {a=null, b="x y"} encodes as a=&b=x+y; the
				// pair order follows the map's iteration order.
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(value, CHARSET));
			}
		}
		return sb.toString();
	}
}
