package unnamed;

/**
 * The Alipay result string, resultStatus={..};memo={..};result={..}, with its status read out
 * (9000 paid, 8000 being confirmed, anything else failed).
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		String key = "resultStatus={";
		int start = rawResult.indexOf(key);
		if (start >= 0) {
			start += key.length();
			resultStatus = rawResult.substring(start, rawResult.indexOf("}", start));
		}
	}
}
