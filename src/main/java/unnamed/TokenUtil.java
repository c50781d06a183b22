/*
 * The token is the current time in milliseconds as a decimal string; calls within one millisecond
 * return equal values.
 */
package unnamed;

/**
 * 生成每个请求附带的 desString 口令（当前时间毫秒数）
 */
public class TokenUtil {

	public static String generateToken() {
		return String.valueOf(System.currentTimeMillis());
	}
}
