/*
 * Widens every printable ASCII character in a string to its fullwidth form; the string keeps its
 * length.
 */
package unnamed;

/**
 * 文本排版
 */
public class TextUtil {

	/**
	 * 半角字符转全角，使中英文混排的 TextView 换行整齐
	 */
	public static String format(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				chars[i] = '\u3000';
			} else if (chars[i] > 32 && chars[i] < 127) {
				// 65248 (0xFEE0) is Unicode's offset from ASCII 33..126 to fullwidth forms, so 'A'
				// (65) becomes U+FF21.
				chars[i] = (char) (chars[i] + 65248);
			}
		}
		return new String(chars);
	}
}
