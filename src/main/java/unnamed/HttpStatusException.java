/*
 * Carries the status code in its message, for example "HTTP status 404".
 */
package unnamed;

/**
 * 服务器返回非 200 状态码时由 HttpUtil 抛出
 */
public class HttpStatusException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpStatusException(int statusCode) {
		super("HTTP status " + statusCode);
	}
}
