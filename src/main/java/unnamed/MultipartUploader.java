/*
 * Sends files and text fields to a URL as one multipart/form-data POST and returns the response
 * body. Text fields are written first, then each file is streamed in 4 KB chunks. Each part opens
 * with the shared boundary, and the body closes with the boundary followed by "--". The
 * single-file overload wraps the main one, naming the part after the file and turning any failure
 * into "0".
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 以 multipart/form-data 方式上传文件和参数
 */
public class MultipartUploader {

	/**
	 * The boundary must not occur inside any field value or file content, since the receiver
	 * splits parts on it.
	 */
	private static final String BOUNDARY = "----MultipartBoundary7d4a6d158c9";
	private static final String LINE_END = "\r\n";

	/**
	 * 上传文件（以 Map 的键作为文件名）和表单参数，返回响应内容
	 */
	public static String upload(String url, Map<String, File> files, Map<String, String> params)
			throws IOException, HttpStatusException {
		HttpURLConnection conn = HttpUtil.open(url);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// A null value is sent as an empty field rather than as the text "null".
					String value = entry.getValue() == null ? "" : entry.getValue();
					out.write(("--" + BOUNDARY + LINE_END
							+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
							+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
							+ value + LINE_END).getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> entry : files.entrySet()) {
					out.write(("--" + BOUNDARY + LINE_END
							+ "Content-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"; filename=\"" + entry.getKey() + "\"" + LINE_END
							+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
					InputStream in = new FileInputStream(entry.getValue());
					try {
						byte[] buffer = new byte[4096];
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
					} finally {
						in.close();
					}
					// Ends the file data with CRLF so that the next boundary starts on its own
					// line.
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			// The closing delimiter is written even when both maps are null or empty, giving a
			// body with no parts.
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();
			return HttpUtil.readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 上传单个文件，返回响应内容（"1" 成功）；请求失败时返回 "0"
	 */
	public static String upload(File file, String url) {
		Map<String, File> files = new HashMap<String, File>();
		// The file name becomes both the part name and the filename; a single entry means no key
		// clash.
		files.put(file.getName(), file);
		try {
			return upload(url, files, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a missing file or HttpStatusException, is reported as "0"
			// after its stack trace is printed.
			return "0";
		}
	}
}
