/*
 * Receives the error side of the goods request for the new shop screen; on any error it only
 * writes a debug log entry and leaves the screen unchanged.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.peltavel.activity.ShopAcivityNew;

/**
 * 
 * 加载商品列表错误回调方法
 * 
 */
public class GoodsErrorCallback implements Response.ErrorListener {

	final ShopAcivityNew activity;

	public GoodsErrorCallback(ShopAcivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("", "1");
	}
}
