package unnamed;

import android.util.Log;

import net.peltavel.activity.ShopAcivityNew;

/**
 * 
 * 加载商品列表错误回调方法
 * 
 */
public class GoodsErrorCallback implements ResponseErrorListener {

	final ShopAcivityNew activity;

	public GoodsErrorCallback(ShopAcivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(RequestError error) {
		// Errors are only logged; the paging flags and the loading layout stay as they were.
		Log.d("", "1");
	}
}
