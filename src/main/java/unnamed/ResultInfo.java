/*
 * Plain holder for a reply's code, message and data string; all fields are public and mutable.
 */
package unnamed;

public class ResultInfo {
	
	public String message;
	
	public int code;
	
	public String data;
	
	public ResultInfo(int code, String message, String data) {
		this.message = message;
		this.code = code;
		this.data = data;
	}

}
