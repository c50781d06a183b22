package unnamed;

public class ValidateUtil {

	/**
	 * 是否为 11 位手机号
	 */
	public static boolean isMobileNumber(String phone) {
		// "13800138000" passes. "12800138000" fails on its second digit, and null returns false.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}
}
