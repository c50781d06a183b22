/*
 * Fills the goods info screen from a details object delivered on the main thread. It writes the
 * name, the price by goods type, the market price, stock and monthly sales, then the attribute and
 * image lists and a details web page. Attributes are stored and also appended to the selected
 * attribute list, after which the adapter is notified and the empty hint updated. A null obj
 * changes nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.entity.HuakeGoodsDetails;

public class GoodsInfoHandler extends Handler {

	final GoodsInfoActivty activity;
	private GoodsInfoHandler(GoodsInfoActivty goodsInfoActivity) {
		super();
		activity = goodsInfoActivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if(message.obj != null) {
			GoodsInfoActivty.setGoodsDetails(activity, (HuakeGoodsDetails)message.obj);
			activity.updateCollectState();
			GoodsInfoActivty.getNameView(activity).setText(GoodsInfoActivty.getGoodsDetails(activity).getGoodsName());
			// Type 6 shows coins plus money, e.g. "200金币+15", with unit 元. Type 5 shows the
			// convert price in 元 and type 3 shows it in 金币. Other types leave both views
			// unchanged.
			if("6".equals(GoodsInfoActivty.getGoodsDetails(activity).getGoodsType())) {
				GoodsInfoActivty.getBrandView(activity).setText((new StringBuilder()).append(GoodsInfoActivty.getGoodsDetails(activity).
						getConvertPrice()).append("金币+").append(GoodsInfoActivty.getGoodsDetails(activity).getGoodsMoney()).toString());
				GoodsInfoActivty.getPriceView(activity).setText("元");
			} else if("5".equals(GoodsInfoActivty.getGoodsDetails(activity).getGoodsType())) {
				GoodsInfoActivty.getBrandView(activity).setText((new StringBuilder()).append(GoodsInfoActivty.getGoodsDetails(activity).getConvertPrice()).toString());
				GoodsInfoActivty.getPriceView(activity).setText("元");
			} else if("3".equals(GoodsInfoActivty.getGoodsDetails(activity).getGoodsType())) {
				GoodsInfoActivty.getBrandView(activity).setText((new StringBuilder()).append(GoodsInfoActivty.getGoodsDetails(activity).getConvertPrice()).toString());
				GoodsInfoActivty.getPriceView(activity).setText("金币");
			}
			GoodsInfoActivty.getMarketPriceView(activity).setText((new StringBuilder()).append("市场价:").append(GoodsInfoActivty.getGoodsDetails(activity).
					getMarketPrice()).append("元").toString());
			GoodsInfoActivty.getStockView(activity).setText((new StringBuilder()).append("库存  ").
					append(GoodsInfoActivty.getGoodsDetails(activity).getNum()).toString());
			GoodsInfoActivty.getDigitView(activity).setText((new StringBuilder()).append("月销售量：").append(GoodsInfoActivty.getGoodsDetails(activity).getExchangeNum()).toString());
			
			GoodsInfoActivty.setAttributes(activity, GoodsInfoActivty.getGoodsDetails(activity).getAttributeLists());
			
			// The image list is first set to an empty list, then replaced by the details' images
			// before showImages runs.
			GoodsInfoActivty.setImages(activity, new ArrayList());
			GoodsInfoActivty.setImages(activity, GoodsInfoActivty.getGoodsDetails(activity).getImgLists());
			activity.showImages();
			// addAll appends, so a second message adds its attributes after those of the first.
			GoodsInfoActivty.getSelectedAttributes(activity).addAll(GoodsInfoActivty.getGoodsDetails(activity).getAttributeLists());
			GoodsInfoActivty.getAdapter(activity).notifyDataSetChanged();
			// An empty image id string, or the text "null" in any letter case, hides the web view;
			// otherwise the details page for the goods id is loaded.
			if(TextUtils.isEmpty(GoodsInfoActivty.getGoodsDetails(activity).getImageids_details()) || 
					"null".equals(GoodsInfoActivty.getGoodsDetails(activity).getImageids_details().toLowerCase()))
				GoodsInfoActivty.getWebView(activity).setVisibility(View.GONE);
			else
				GoodsInfoActivty.getWebView(activity).loadUrl((new StringBuilder()).append("http://www.goodsshop.example/").append("/goodsAction/details.do?goodsId=").
						append(GoodsInfoActivty.getGoodsDetails(activity).getGoodsId()).toString());
			activity.updateEmptyHint();
		}
	}


	/**
	 * Public constructor; the marker only selects this constructor over the private one.
	 */
	public GoodsInfoHandler(GoodsInfoActivty goodsInfoActivity, ConstructorMarkerInfo constructorMarkerInfo) {
		this(goodsInfoActivity);
	}
}
