/*
 * Handler that takes one merchant for MerchantDetailsActivity, whatever the message code. It first
 * copies the merchant and its image, goods, attribute and review lists into the activity. It then
 * runs each show method, so every show method reads state that is already set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.MerchantDetailsActivity;
import net.peltavel.entity.HuaKeMerchants;

public class MerchantDetailsHandler extends Handler {
	MerchantDetailsActivity activity;

	public MerchantDetailsHandler(MerchantDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a HuaKeMerchants; a null value would throw at the getImgLists call just
		// below.
		MerchantDetailsActivity.setMerchant(activity, (HuaKeMerchants)msg.obj);
		MerchantDetailsActivity.setGoodsImages(activity, MerchantDetailsActivity.getMerchant(activity).getImgLists());
		MerchantDetailsActivity.setGoods(activity, MerchantDetailsActivity.getMerchant(activity).getGoodsLists());
		MerchantDetailsActivity.setMerchantAttributes(activity, MerchantDetailsActivity.getMerchant(activity).getAttributeListsers());
		MerchantDetailsActivity.setAttributes(activity, MerchantDetailsActivity.getMerchant(activity).getExpattributeLists());
		MerchantDetailsActivity.setReviews(activity, MerchantDetailsActivity.getMerchant(activity).getReviewLists());
		activity.showMerchant();
		activity.showImages();
		activity.showGoods();
		activity.showAttributes();
		activity.showReviews();
	}
}
