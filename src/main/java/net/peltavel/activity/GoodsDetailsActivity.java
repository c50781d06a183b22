/*
 * Shows one product's details screen. On creation it reads the goods id and caller source from the
 * launching intent, binds the views, and starts GoodsDetailsTask with a GoodsDetailsHandler bound
 * to this activity. The fetched details, image list and attribute lists reach the private fields
 * only through the static set* helpers at the bottom, and showImages, showAttributes,
 * showMerchantAttributes and updateCollectState read those fields, so each must run after its
 * matching setter. Collect and buy clicks start a collect task or an order confirmation screen.
 * Back navigation tells ProductsActivity whether to reload, depending on the source.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoodsAttribute;
import net.peltavel.entity.HuakeGoodsDetails;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.BannerController;
import unnamed.CollectGoodsDetailsTask;
import unnamed.GoodsDetailsHandler;
import unnamed.GoodsDetailsTask;
import unnamed.ToastUtil;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends Activity implements
		OnClickListener {

	/**
	 * Read in onResume: while it is true, every return to this screen requests the details again.
	 * Nothing in this class sets it.
	 */
	public static boolean needRefresh = false;

	public static boolean listDirty=false;
	
	/**
	 * Created first in initViews and handed to every GoodsDetailsTask this activity starts.
	 */
	private Handler handler;

	// header
	private LinearLayout backLayout;
	private TextView collectText;
	private Button buyButton;

	/**
	 * These three lists are assigned only through setImages, setAttributes and
	 * setMerchantAttributes and are null until then. The show* methods call size() on them.
	 */
	private List<HuakeGoodsImage> images;
	private List<HuakeGoodsAttribute> attributes;
	private List<HuakeGoodsAttribute> merchantAttributes;

	// 顶部图片轮播
	private ViewPager viewPager;
	private LinearLayout imageLayout;
	// 标题
	private TextView titleView;
	// 现价
	private TextView priceView;
	// 原价
	private TextView originalPriceView;
	// 库存
	private TextView stockView;
	// 返利比例
	private TextView rateView;
	// 销量
	private TextView salesView;
	// 属性
	private TableLayout attributeTable;
	// 商家的自定义属性列
	private LinearLayout merchantContainer;
	private RelativeLayout imageRoot;
	
	/**
	 * Assigned only through setGoodsDetails. updateCollectState, collectGoods, buyGoods and
	 * onActivityResult all read it.
	 */
	private HuakeGoodsDetails goodsDetails;

	/**
	 * The "who" extra, which defaults to 2. Back navigation maps 1 to no refresh and 2 to refresh
	 * for ProductsActivity; any other value leaves that flag as it was.
	 */
	private int source;
	/**
	 * Defaults to 0 when the extra is absent. It is sent to the details task and forwarded as the
	 * "goodsId" extra on purchase.
	 */
	private int goodsId;
	
	private Intent intent;
	private LayoutInflater inflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop_datail);
		initViews();
	}

	public void initViews() {

		// The handler must exist before loadGoodsDetails runs at the end of this method.
		handler = new GoodsDetailsHandler(this, null);
		
		intent = getIntent();
		source = intent.getIntExtra("who", 2);
		goodsId = intent.getIntExtra("goodsId", 0);

		viewPager = (ViewPager) findViewById(R.id.vp_goods_details_banner);
		imageLayout = (LinearLayout) findViewById(R.id.ll_goods_details_banner);
		// views
		titleView = (TextView) findViewById(R.id.tv_goods_name);
		priceView = (TextView) findViewById(R.id.tv_goods_details_price);
		originalPriceView = (TextView) findViewById(R.id.tv_goods_details_original_price);
		stockView = (TextView)findViewById(R.id.tv_goods_details_stock);
		salesView = (TextView)findViewById(R.id.tv_goods_details_sales);
		rateView = (TextView)findViewById(R.id.tv_goods_details_rate);
		
		// header
		backLayout = (LinearLayout) findViewById(R.id.ll_common_back);
		backLayout.setOnClickListener(this);
		collectText = (TextView) findViewById(R.id.tv_goods_details_collect);
		collectText.setOnClickListener(this);
		buyButton = (Button)findViewById(R.id.btn_goods_details_buy);
		buyButton.setOnClickListener(this);
		// The button starts hidden. getBuyButton is how code outside the class reaches it.
		buyButton.setVisibility(View.GONE);

		merchantContainer = (LinearLayout)findViewById(R.id.ll_goods_attribute_container);
		
		imageRoot = (RelativeLayout)findViewById(R.id.rl_goods_details_banner);
		attributeTable = (TableLayout)findViewById(R.id.tl_goods_attribute_table);
		
		inflater = LayoutInflater.from(this);
		
		// Runs last, after every view and the inflater are assigned, because the loaded data may
		// be written into any of them.
		loadGoodsDetails();

	}
	
	private void loadGoodsDetails() {
		GoodsDetailsTask task = new GoodsDetailsTask(this, handler, goodsId);
		// The endpoint is the task's only execute argument; the goods id was given to the
		// constructor.
		task.execute(new String[] { "http://www.mall.example/huaKeGoodsAction/getGoodByIdPhone.do" });
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so if the flag is already true on first display
		// the details are requested twice.
		if (needRefresh) {
			loadGoodsDetails();
		}
	}

	/**
	 * 顶部图片轮播
	 */
	public void showImages() {

		// With no images the whole banner area is hidden instead of showing an empty pager.
		if(images.size() > 0)
		{
			List<View> viewList = new ArrayList<View>();
			ImageView mImage = null;
			HuakeGoodsImage image = null;
			for (int i = 0; i < images.size(); i++) {
				image = images.get(i);
				mImage = new ImageView(this);
	
				// An entry with a null or empty URL still gets a blank ImageView page, so the page
				// count always equals images.size().
				if(image.getImgUrl()!=null && !"".equals(image.getImgUrl())){
					ImageLoader.getInstance().displayImage(image.getImgUrl(), mImage);
				}
				
				mImage.setScaleType(ScaleType.FIT_XY);
				viewList.add(mImage);
			}
	
			// 商品详情
			BannerController bc = new BannerController(this);
			// The limit equals the page count, so the pager keeps every image page alive; for
			// example, 4 images give a limit of 4.
			viewPager.setOffscreenPageLimit(viewList.size());
			bc.setup(viewPager, viewList, imageLayout);
			bc.setAutoScroll(false);
		}
		else{
			imageRoot.setVisibility(View.GONE);
		}
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void showMerchantAttributes(){
		// An empty list adds nothing. Rows are appended to merchantContainer and earlier ones are
		// not removed, so each call adds a full set.
		if(merchantAttributes.size() > 0)
		{
			HuakeGoodsAttribute mAttr = null;
			WebView webView = null;
			View item = null;
			for(int i = 0;i < merchantAttributes.size();i++)
			{
				mAttr = merchantAttributes.get(i);
				item = inflater.inflate(R.layout.view_merchant_attribute2, null);
				((TextView)item.findViewById(R.id.tv_goods_merchant_attr_name)).setText(mAttr.getAttributeName());
				webView = (WebView)item.findViewById(R.id.wv_goods_merchant_attr_value);
				// Each value is rendered as an HTML fragment with JavaScript off. The null base
				// URL makes the WebView treat the page as about:blank.
				webView.getSettings().setJavaScriptEnabled(false);
				webView.loadDataWithBaseURL(null, mAttr.getAttributeValue(), "text/html", "UTF-8", null);
				merchantContainer.addView(item);
			}
		}
	}
	
	/**
	 * 收藏状态
	 */
	public void updateCollectState() {
		// A true value means the goods can still be collected. The label text written here is
		// exactly the string collectGoods compares against.
		if (goodsDetails.isCanCollect()) {
			// 加入收藏
			collectText.setText("收藏");
			collectText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_goods_collect, 0, 0);
		} else {
			// 取消收藏
			collectText.setText("取消收藏");
			collectText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_goods_collected, 0, 0);
		}
	}

	@SuppressLint("NewApi")
	public void showAttributes(){
		// Builds one two-cell TableRow per attribute, with the name centred in the first cell and
		// the value left-aligned in the second. For example, 3 attributes add 3 rows and 6 cells.
		// Rows are appended, never replaced.
		if(attributes.size() > 0)
		{
			HuakeGoodsAttribute mAttr = null;
			View cell = null;
			TableRow row = null;
			for(int i = 0;i < attributes.size();i++)
			{
				mAttr = attributes.get(i);
				row = new TableRow(this);
				for(int j = 0;j < 2;j++)
				{
					cell = inflater.inflate(R.layout.tablelayout_textview, null);
					TextView tv = (TextView)cell.findViewById(R.id.tv_goods_attribute_table_cell);
					if(j == 0)
					{
						tv.setGravity(Gravity.CENTER);
						tv.setText(mAttr.getAttributeName());
					}
					else{
						tv.setGravity(Gravity.LEFT);
						tv.setText(mAttr.getAttributeValue());
					}
					
					row.addView(cell);
				}
				
				attributeTable.addView(row);
			}
		}
	}
	/**
	 * 收藏商品
	 */
	public void collectGoods() {
		// The state is read from the label, not from goodsDetails, so it depends on
		// updateCollectState having set the label text.
		String colllectStr = collectText.getText().toString();
		if ("收藏".equals(colllectStr)) {
			// 收藏商品
			CollectGoodsDetailsTask task = new CollectGoodsDetailsTask(
					this, collectText, goodsDetails.getGoodsId(), "2");
			task.execute(new String[] { "http://www.mall.example/huaKeCollectAction/collect.do" });

		} else {
			// Any other label, such as the cancel text, only shows a toast; this screen has no
			// uncollect path.
			ToastUtil.show(GoodsDetailsActivity.this, "您已收藏");
		}
	}
	
	/**
	 * 立即购买
	 */
	public void buyGoods(){
		Intent intent = null;
		// parseInt throws NumberFormatException if the type is null or not numeric. Types 1, 3 and
		// 4 open ConfirmOrderActivity, and types 2, 5 and 6 open GoodsConfirmOrderActivity. For
		// example, "5" goes to the latter, while "7" leaves intent null and nothing is started.
		int goodsType = Integer.parseInt(goodsDetails.getGoodsType());
		switch(goodsType)
		{
			case 1:
			case 3:
			case 4:
				intent = new Intent(this, ConfirmOrderActivity.class);
				break;
			case 2:
			case 5:
			case 6:
				intent= new Intent(this, GoodsConfirmOrderActivity.class);
				break;
		}
		
		if(intent != null)
		{
			intent.putExtra("goodsMainpic", goodsDetails.getGoodsMainpic());
			intent.putExtra("goodsName", goodsDetails.getGoodsName());
			intent.putExtra("convertPrice", goodsDetails.getConvertPrice());
			intent.putExtra("goodsType", goodsDetails.getGoodsType());
			intent.putExtra("goodsMoney",goodsDetails.getGoodsMoney());
			intent.putExtra("goodsId", goodsId);
			// The quantity is fixed at 1 on this screen.
			intent.putExtra("digit", 1);
			// The bank extras are added only when the details carry a user bank record.
			if(goodsDetails.getUserBank()!=null){
				intent.putExtra("bankId", goodsDetails.getUserBank().getBankId());
				intent.putExtra("bankCard", goodsDetails.getUserBank().getBankCard());
			}
			// This request code is what onActivityResult checks before it reads a returned card
			// value.
			startActivityForResult(intent, 5551);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		//商品详情
		//设置支付宝值，isbankCard
		if(requestCode == 5551 && resultCode == 5552 && data != null)
		{
			String aliStr = data.getStringExtra("isbankCard");
			if(aliStr != null && !"".equals(aliStr) && goodsDetails.getUserBank() != null){
				goodsDetails.getUserBank().setBankCard(aliStr);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The flag handling matches the header back button in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (source == 1) {
				ProductsActivity.needRefresh = false;
			} else if (source == 2) {
				ProductsActivity.needRefresh = true;
			}

			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			// The header back button applies the same source-based refresh flag as the back key,
			// then finishes.
			case R.id.ll_common_back:
				if (source == 1) {
					ProductsActivity.needRefresh = false;
				} else if (source == 2) {
					ProductsActivity.needRefresh = true;
				}

				finish();
				break;
			case R.id.tv_goods_details_collect:
				collectGoods();
				break;
			case R.id.btn_goods_details_buy:
				buyGoods();
				break;
		}
	}

	/**
	 * These static helpers give code that holds an activity reference access to its private
	 * fields; each setter returns the value it stored. The raw List parameters are unchecked, so a
	 * list holding the wrong element type fails only when a show* method reads an item.
	 */
	public static List setAttributes(GoodsDetailsActivity Instance, List attributes) {
		Instance.attributes = attributes;
		return attributes;
	}

	public static HuakeGoodsDetails getGoodsDetails(GoodsDetailsActivity Instance) {
		return Instance.goodsDetails;
	}

	public static HuakeGoodsDetails setGoodsDetails(GoodsDetailsActivity Instance,
			HuakeGoodsDetails goodsDetails) {
		Instance.goodsDetails = goodsDetails;
		return goodsDetails;
	}

	public static TextView getTitleView(GoodsDetailsActivity Instance) {
		return Instance.titleView;
	}

	public static List setImages(GoodsDetailsActivity Instance, List images) {
		Instance.images = images;
		return images;
	}

	public static TextView getPriceView(GoodsDetailsActivity Instance) {
		return Instance.priceView;
	}

	public static List setMerchantAttributes(GoodsDetailsActivity Instance, List merchantAttributes) {
		Instance.merchantAttributes = merchantAttributes;
		return merchantAttributes;
	}

	public static TextView getRateView(GoodsDetailsActivity Instance) {
		return Instance.rateView;
	}

	public static Button getBuyButton(GoodsDetailsActivity Instance) {
		return Instance.buyButton;
	}

	public static TextView getOriginalPriceView(GoodsDetailsActivity Instance) {
		return Instance.originalPriceView;
	}

	public static TextView getStockView(GoodsDetailsActivity Instance) {
		return Instance.stockView;
	}

	public static TextView getSalesView(GoodsDetailsActivity Instance) {
		return Instance.salesView;
	}

}
