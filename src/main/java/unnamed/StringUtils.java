/*
 * Formats a numeric score string with at most two decimals and no trailing zeros; empty or null
 * gives "0".
 */
package unnamed;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {

	/**
	 * 金币数显示：去掉多余的小数，空值显示 0
	 */
	public static String formatScore(String score) {
		if (TextUtils.isEmpty(score)) {
			return "0";
		}
		// "12.50" gives "12.5" and "3.0" gives "3"; a non-numeric string throws
		// NumberFormatException.
		return new DecimalFormat("0.##").format(Double.parseDouble(score));
	}
}
