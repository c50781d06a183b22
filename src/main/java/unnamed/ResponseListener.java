/*
 * Callbacks for a request's start, its ResultInfo and its raw JSON reply.
 */
package unnamed;

import org.json.JSONObject;

public interface ResponseListener {

	public void onStart();
	public void onResult(ResultInfo result);
	public void onJsonResponse(JSONObject json);

}
