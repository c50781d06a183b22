/*
 * Fills the goods details screen once a details object arrives on the main thread. It stores the
 * object in the activity, refreshes the collect state, and writes the name, price, market price,
 * stock and exchange count. It then stores and shows the attribute, image and merchant attribute
 * lists. A null obj leaves the screen untouched.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.GoodsDetailsActivity;
import net.peltavel.entity.HuakeGoodsDetails;

public class GoodsDetailsHandler extends Handler {

	final GoodsDetailsActivity activity;
	private GoodsDetailsHandler(GoodsDetailsActivity goodsDetailsActivity) {
		super();
		activity = goodsDetailsActivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Every field below reads back the stored object, so setGoodsDetails must run first.
		if(message.obj != null) {
			GoodsDetailsActivity.setGoodsDetails(activity, (HuakeGoodsDetails)message.obj);
			activity.updateCollectState();
			GoodsDetailsActivity.getTitleView(activity).setText(GoodsDetailsActivity.getGoodsDetails(activity).getGoodsName());
			// Type 6 prices combine coins and money; for example, convert price 200 and money 15
			// read "200 金币 + 15". Other types show the convert price alone.
			if("6".equals(GoodsDetailsActivity.getGoodsDetails(activity).getGoodsType())) {
				GoodsDetailsActivity.getPriceView(activity).setText((new StringBuilder()).append(GoodsDetailsActivity.getGoodsDetails(activity).
						getConvertPrice()).append(" 金币 + ").append(GoodsDetailsActivity.getGoodsDetails(activity).getGoodsMoney()).toString());
			} else {
				GoodsDetailsActivity.getPriceView(activity).setText((new StringBuilder()).append(GoodsDetailsActivity.getGoodsDetails(activity).getConvertPrice()).toString());
			}
			GoodsDetailsActivity.getRateView(activity).setVisibility(View.VISIBLE);
			GoodsDetailsActivity.getBuyButton(activity).setVisibility(View.VISIBLE);
			// Types 5 and 6 show the unit 元 and relabel the buy button; all other types show 金币
			// and keep the button's existing label.
			if("5".equals(GoodsDetailsActivity.getGoodsDetails(activity).getGoodsType()) || "6".equals(GoodsDetailsActivity.getGoodsDetails(activity).getGoodsType())) {
				GoodsDetailsActivity.getRateView(activity).setText("元");
				GoodsDetailsActivity.getBuyButton(activity).setText("立即购买");
			} else {
				GoodsDetailsActivity.getRateView(activity).setText("金币");
			}
			GoodsDetailsActivity.getOriginalPriceView(activity).setText((new StringBuilder()).
					append("市场价： ").append(GoodsDetailsActivity.getGoodsDetails(activity).getMarketPrice()).append("\t元").toString());
			GoodsDetailsActivity.getStockView(activity).setText((new StringBuilder()).append("库存  ").append(GoodsDetailsActivity.getGoodsDetails(activity).getNum()).toString());
			GoodsDetailsActivity.getSalesView(activity).setText((new StringBuilder()).append("已有").append(GoodsDetailsActivity.getGoodsDetails(activity).getExchangeNum()).append("兑换").toString());
			GoodsDetailsActivity.setAttributes(activity, GoodsDetailsActivity.getGoodsDetails(activity).getAttributeLists());
			activity.showAttributes();
			// Images and merchant attributes are both stored before either is shown.
			GoodsDetailsActivity.setImages(activity, GoodsDetailsActivity.getGoodsDetails(activity).getImgLists());
			GoodsDetailsActivity.setMerchantAttributes(activity, GoodsDetailsActivity.getGoodsDetails(activity).getGoodsAttributes());
			activity.showImages();
			activity.showMerchantAttributes();
		}
	}
	/**
	 * Public constructor; the marker only selects this constructor over the private one.
	 */
	public GoodsDetailsHandler(GoodsDetailsActivity goodsDetailsActivity, ConstructorMarker constructorMarker) {
		this(goodsDetailsActivity);
	}
}
