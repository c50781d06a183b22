/*
 * Shows a product's details with a quantity picker, a list of selected attributes and a detail web
 * view. onCreate binds the views, then the listeners and the attribute adapter, then starts
 * GoodsDetailsTask with a GoodsInfoHandler. The fetched data enters through the static set*
 * helpers, and the views are exposed through static getters. The minus and plus buttons move the
 * count in countView by one, refusing to go below 0 or above goodsDetails.getNum(), and that count
 * becomes the "digit" extra on purchase. The collect button switches between the collect and
 * cancel tasks by reading its own label.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoodsAttribute;
import net.peltavel.entity.HuakeGoodsDetails;
import net.peltavel.entity.HuakeGoodsImage;
import net.peltavel.view.ListViewExpanded;
import net.peltavel.view.ProgressWebView;

import unnamed.BannerController;
import unnamed.CollectGoodsDetailsTask;
import unnamed.FavoriteGoodsDetailsTask;
import unnamed.GoodsAttributeAdapter;
import unnamed.GoodsDetailsTask;
import unnamed.GoodsInfoHandler;
import unnamed.ToastUtil;

/**
 * 商品详情
 */
public class GoodsInfoActivty extends Activity implements OnClickListener {

	/**
	 * Read in onResume: while it is true, each resume reloads the details. Nothing in this class
	 * sets it.
	 */
	public static boolean needRefresh = false;

	public static boolean listDirty = false;

	private Handler handler;

	private List<HuakeGoodsImage> images;
	private List<HuakeGoodsAttribute> attributes;
	/**
	 * Created with the activity and never reassigned. The adapter built in bindListeners is given
	 * this list object, getSelectedAttributes returns the same object, and updateEmptyHint checks
	 * its size.
	 */
	private List<HuakeGoodsAttribute> selectedAttributes = new ArrayList<HuakeGoodsAttribute>();

	// 顶部图片轮播
	private ViewPager viewPager;
	private LinearLayout imageLayout;
	// 商品名称
	private TextView nameView;
	// 品牌规格
	private TextView brandView;
	// 市场价
	private TextView marketPriceView;
	// 卖出数量
	private TextView salesView;
	// 会员价
	private TextView priceView;
	// stock
	private TextView stockView;
	// 购买数量
	private TextView digitView = null;
	// 选择属性
	private TextView attributeHint;
	// 选中属性列表
	private ListViewExpanded attributeList;
	/**
	 * Built in bindListeners and null before that call.
	 */
	private GoodsAttributeAdapter adapter;
	// 收藏、购买
	private Button collectButton;
	private Button buyButton;
	// 图文详情
	private ProgressWebView webView;
	// 头部
	private LinearLayout backLayout = null;

	// 购买数量
	private TextView countView = null;

	// 减少按钮
	private LinearLayout minusLayout = null;
	// 增加按钮
	private LinearLayout plusLayout = null;
	// 图片布局
	private RelativeLayout infoRoot;

	/**
	 * Assigned only via setGoodsDetails. The collect, buy, plus and result paths all read it.
	 */
	private HuakeGoodsDetails goodsDetails;

	/**
	 * The "who" extra, which defaults to 2. It decides the buy button label and the refresh flag
	 * that the back key sets.
	 */
	private int source;
	private int goodsId;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.goodsinformationview);

		// initViews must run before bindListeners, which attaches listeners to the views it finds.
		// Both must run before the load, whose results are written into those views.
		initViews();

		bindListeners();

		loadGoodsDetails();
	}

	private void initViews() {

		handler = new GoodsInfoHandler(this, null);

		intent = getIntent();
		source = intent.getIntExtra("who", 2);
		goodsId = intent.getIntExtra("goodsId", 0);

		// header
		backLayout = (LinearLayout) findViewById(R.id.ll_goods_info_back);

		// 图片轮播
		viewPager = (ViewPager) findViewById(R.id.vp_goods_info_pic);
		imageLayout = (LinearLayout) findViewById(R.id.ll_goods_info_pic);

		// 品牌名称
		nameView = (TextView) findViewById(R.id.tv_goods_info_name);
		// 品牌规格
		brandView = (TextView) findViewById(R.id.tv_goods_info_brand);
		// 市场价
		marketPriceView = (TextView) findViewById(R.id.tv_goods_info_market_price);
		// 购买数量
		countView = (TextView) findViewById(R.id.tv_goods_info_count);
		// 销量
		salesView = (TextView) findViewById(R.id.tv_goods_info_sales);
		// 购买数量
		digitView = (TextView) findViewById(R.id.tv_goods_info_digit);
		// 库存
		stockView = (TextView) findViewById(R.id.tv_goods_details_stock);
		// 会员价
		priceView = (TextView) findViewById(R.id.tv_goods_details_rate);
		// 收藏
		collectButton = (Button) findViewById(R.id.tv_goods_details_collect);
		// 购买
		buyButton = (Button) findViewById(R.id.btn_goods_details_buy);
		// Any source other than 1, including the default 2, relabels the buy button.
		if (source != 1) {
			buyButton.setText("立即支付");
		}

		// 减少按钮
		minusLayout = (LinearLayout) findViewById(R.id.ll_goods_info_minus);
		// 增加按钮
		plusLayout = (LinearLayout) findViewById(R.id.ll_goods_info_plus);
		// 图片布局
		infoRoot = (RelativeLayout) findViewById(R.id.rl_goods_details_banner);
		// selected attribute list
		attributeList = (ListViewExpanded) findViewById(R.id.lve_goods_info_attribute);
		// 未选择属性提示
		attributeHint = (TextView) findViewById(R.id.tv_goods_info_attribute_hint);
		// 图文详情
		webView = (ProgressWebView) findViewById(R.id.wv_goods_info);

	}

	private void bindListeners() {

		// 返回
		backLayout.setOnClickListener(this);
		// 人工减少
		minusLayout.setOnClickListener(this);
		// 人工增加
		plusLayout.setOnClickListener(this);
		// 收藏
		collectButton.setOnClickListener(this);
		// 购买
		buyButton.setOnClickListener(this);

		// The adapter is given the selectedAttributes list object itself.
		adapter = new GoodsAttributeAdapter(this, this, selectedAttributes);
		attributeList.setAdapter(adapter);
	}

	private void loadGoodsDetails() {

		GoodsDetailsTask task = new GoodsDetailsTask(this, handler, goodsId);
		task.execute(new String[] { "http://www.mall.example/huaKeGoodsAction/getGoodByIdPhone.do" });
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first display onResume follows onCreate, so a true flag triggers a second request.
		if (needRefresh) {
			loadGoodsDetails();
		}
	}

	/**
	 * 顶部图片轮播
	 */
	public void showImages() {

		// With no images the banner container is hidden.
		if (images.size() > 0) {
			List<View> viewList = new ArrayList<View>();
			ImageView mImage = null;
			HuakeGoodsImage image = null;
			for (int i = 0; i < images.size(); i++) {
				image = images.get(i);
				mImage = new ImageView(this);

				// Images without a URL still occupy a blank page, keeping the page count equal to
				// images.size().
				if (image.getImgUrl() != null && !"".equals(image.getImgUrl())) {
					ImageLoader.getInstance().displayImage(image.getImgUrl(), mImage);
				}

				mImage.setScaleType(ScaleType.FIT_XY);
				viewList.add(mImage);
			}

			// 商品详情
			BannerController bc = new BannerController(this);
			// Every page stays alive because the limit equals the page count.
			viewPager.setOffscreenPageLimit(viewList.size());
			bc.setup(viewPager, viewList, imageLayout);
			bc.setAutoScroll(false);
		} else {
			infoRoot.setVisibility(View.GONE);
		}
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void updateEmptyHint() {
		
		// Nothing in this class calls this method, so the hint only matches the list when it is
		// invoked after selectedAttributes changes.
		if (selectedAttributes.size() > 0) {
			attributeHint.setVisibility(View.GONE);
		} else {
			attributeHint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 收藏状态
	 */
	public void updateCollectState() {

		// These labels are the exact strings collectGoods tests. They differ from
		// GoodsDetailsActivity's collect label, so the two screens' comparisons are not
		// interchangeable.
		if (goodsDetails.isCanCollect()) {
			// 加入收藏
			collectButton.setText("加入收藏");
		} else {
			// 取消收藏
			collectButton.setText("取消收藏");
		}

	}

	/**
	 * 收藏商品
	 */
	public void collectGoods() {

		String colllectStr = collectButton.getText().toString();

		// The label flips as soon as each task starts, without waiting for its outcome, so the
		// next click takes the other branch. A label matching neither string does nothing.
		if ("加入收藏".equals(colllectStr)) {
			// 收藏商品
			CollectGoodsDetailsTask task = new CollectGoodsDetailsTask(this,
					collectButton, goodsDetails.getGoodsId(),
					"2");
			task.execute(new String[] { "http://www.mall.example/huaKeCollectAction/collect.do" });
			collectButton.setText("取消收藏");
		} else if("取消收藏".equals(collectButton.getText().toString())){
			//取消收藏
			FavoriteGoodsDetailsTask task = new FavoriteGoodsDetailsTask(this, goodsDetails,
					 collectButton, goodsDetails.getGoodsId(), 2);
    		task.execute(new String[] { "http://www.mall.example/huaKeCollectAction/cancelCollect.do" });
    		collectButton.setText("加入收藏");
		}
	}

	/**
	 * 立即购买
	 */
	public void buyGoods() {

		Intent intent = null;
		// parseInt throws NumberFormatException on a null or non-numeric type. Types 1 and 3
		// continue into case 4, and 2 and 5 into case 6, so every type from 1 to 6 ends with a
		// GoodsConfirmOrderActivity intent. Any other value leaves intent null and nothing starts.
		int goodsType = Integer.parseInt(goodsDetails.getGoodsType());
		switch (goodsType) {
		case 1:
		case 3:
			intent= new Intent(this, GoodsConfirmOrderActivity.class);
		case 4:
			intent = new Intent(this, GoodsConfirmOrderActivity.class);
			break;
		case 2:
		case 5:
			intent = new Intent(this, GoodsConfirmOrderActivity.class);
		case 6:
			intent = new Intent(this, GoodsConfirmOrderActivity.class);
			break;
		}

		if (intent != null) {
			intent.putExtra("goodsMainpic", goodsDetails.getGoodsMainpic());
			intent.putExtra("goodsName", goodsDetails.getGoodsName());
			intent.putExtra("convertPrice", goodsDetails.getConvertPrice());
			intent.putExtra("goodsType", goodsDetails.getGoodsType());
			intent.putExtra("goodsMoney", goodsDetails.getGoodsMoney());
			intent.putExtra("goodsId", goodsId);
			// The quantity is parsed from countView, for example "3" sends 3. onClick calls
			// buyGoods only when this value is above 0.
			intent.putExtra("digit", Integer.parseInt(countView.getText().toString()));
			if (goodsDetails.getUserBank() != null) {

				intent.putExtra("bankId", goodsDetails.getUserBank().getBankId());
				intent.putExtra("bankCard", goodsDetails.getUserBank().getBankCard());
			}
			// onActivityResult matches this request code.
			startActivityForResult(intent, 5551);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 商品详情
		// 设置支付宝值，isbankCard
		if (requestCode == 5551 && resultCode == 5552) {
			String aliStr = data.getStringExtra("isbankCard");
			if (!"".equals(aliStr)) {
				goodsDetails.getUserBank().setBankCard(aliStr);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Source 1 tells ProductsActivity not to reload and source 2 tells it to reload. Other
			// values leave the flag alone.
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

		switch (v.getId()) {
		// The header back button only finishes; unlike the back key, it leaves
		// ProductsActivity.needRefresh untouched.
		case R.id.ll_goods_info_back:
			finish();
			break;
		case R.id.ll_goods_info_minus:
			// At exactly "0" the count stays and a toast is shown. Otherwise it drops by one, for
			// example "3" becomes "2".
			if ("0".equals(countView.getText().toString())) {
				countView.setText("0");
				ToastUtil.show(this, "数量为0了！");
			} else {
				int digit = Integer.parseInt(countView.getText().toString());
				countView.setText("" + (digit - 1));
			}
			break;
		case R.id.ll_goods_info_plus:
			int digit = Integer.parseInt(countView.getText().toString());
			// Stock comes from goodsDetails.getNum(). With stock 5, a count of 4 becomes 5, while
			// a count of 5 only shows a toast. parseInt throws if the text is not a number.
			if ((digit + 1) > goodsDetails.getNum()) {
				ToastUtil.show(this, "购买量不能多于库存量！！");
			} else {
				countView.setText("" + (digit + 1));
			}
			break;
		case R.id.tv_goods_details_collect:
			collectGoods();
			break;
		case R.id.btn_goods_details_buy:
			// Purchases with a zero count are refused with a toast.
			if (Integer.parseInt(countView.getText().toString()) > 0) {
				buyGoods();
			} else {
				ToastUtil.show(this, "交易物品数量不能为0!");
			}
			break;

		}
	}

	/**
	 * Static helpers expose private fields to code that holds an activity reference; each setter
	 * returns what it stored.
	 */
	public static List setAttributes(GoodsInfoActivty Instance, List attributes) {
		Instance.attributes = attributes;
		return attributes;
	}

	public static HuakeGoodsDetails getGoodsDetails(GoodsInfoActivty Instance) {
		return Instance.goodsDetails;
	}

	public static HuakeGoodsDetails setGoodsDetails(GoodsInfoActivty Instance,
			HuakeGoodsDetails goodsDetails) {
		Instance.goodsDetails = goodsDetails;
		return goodsDetails;
	}

	public static TextView getNameView(GoodsInfoActivty Instance) {
		return Instance.nameView;
	}

	public static List setImages(GoodsInfoActivty Instance, List images) {
		Instance.images = images;
		return images;
	}

	public static TextView getBrandView(GoodsInfoActivty Instance) {
		return Instance.brandView;
	}

	public static TextView getPriceView(GoodsInfoActivty Instance) {
		return Instance.priceView;
	}

	public static TextView getMarketPriceView(GoodsInfoActivty Instance) {
		return Instance.marketPriceView;
	}

	public static TextView getStockView(GoodsInfoActivty Instance) {
		return Instance.stockView;
	}

	public static TextView getDigitView(GoodsInfoActivty Instance) {
		return Instance.digitView;
	}

	/**
	 * Returns the same list object the adapter was given.
	 */
	public static List<HuakeGoodsAttribute> getSelectedAttributes(
			GoodsInfoActivty Instance) {
		return Instance.selectedAttributes;
	}

	public static GoodsAttributeAdapter getAdapter(GoodsInfoActivty Instance) {
		return Instance.adapter;
	}

	public static ProgressWebView getWebView(GoodsInfoActivty Instance) {
		return Instance.webView;
	}
}
