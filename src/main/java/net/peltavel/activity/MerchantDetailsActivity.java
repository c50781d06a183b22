/*
 * Shows one merchant's details screen. onCreate binds the views, then setupListeners reads the
 * merchant id from the launching intent, starts MerchantInfoFetchTask with this activity, the
 * handler and that id, and hides every content section. The static setters store the fetched
 * merchant, image, goods, attribute and review data in fields, and the show methods render those
 * fields into their sections. showImages, showAttributes and showGoods leave their section hidden
 * when their list is empty. All clicks go through onClick, which ignores most buttons until a
 * merchant has been stored and otherwise opens a map page, web pages, a call, comment screens or
 * the goods list.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.peltavel.entity.HuaKeBusinessReview;
import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.HuakeGoodsAttribute;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.BannerController;
import unnamed.GoodsDetailClickListener;
import unnamed.IntentUtil;
import unnamed.MerchantDetailsCallListener;
import unnamed.MerchantDetailsHandler;
import unnamed.MerchantInfoFetchTask;
import unnamed.PreferenceStore;

/**
 * 商户详情页面
 */
public class MerchantDetailsActivity extends Activity implements View.OnClickListener {
	private PreferenceStore prefs;
	private LinearLayout backButton; // 返回按钮
	private TextView mapButton;// 打开地图
	private TextView phoneButton;// 打电话 button
	private TextView commentButton;// 评论按钮
	private TextView emptyReviewText;
	private TextView moneyText;// 平均金额
	private TextView distanceText;// 距离
	private TextView nameText;// name
	private TextView addressText;
	private ImageButton moreButton;
	private RatingBar ratingBar;
	private TextView websiteButton;// 商家官网
	private TextView wgwButton;// 微官网
	private TextView wscButton;// 微商城
	private RelativeLayout imageSection;
	private ViewPager imagePager;// 设置页卡内容区域...
	private LinearLayout goodsContainer;
	private LinearLayout infoContainer;
	private LinearLayout attributeContainer;
	private LinearLayout bannerContainer;
	private LinearLayout reviewSection;
	private LinearLayout reviewList;
	private RelativeLayout moreReviewsButton;
	private LinearLayout moreGoodsButton;
	private TextView reviewHeader;
	private TextView reviewLabel;
	private LayoutInflater inflater;
	private TableLayout attributeTable;
	private Handler handler;
	/**
	 * Stays null until setMerchant stores a fetched merchant; onClick checks it before any branch
	 * that reads merchant fields.
	 */
	private HuaKeMerchants merchant;
	/**
	 * The show methods read these lists without null checks, so each list must be stored through
	 * its setter before the matching show method runs.
	 */
	private List<HuaKeBusinessReview> reviews;
	private List<HuakeGoodsImage> goodsImages;
	private List<HuakeGoodsAttribute> attributes;
	private List<HuakeGoodsAttribute> merchantAttributes;
	private List<HuakeGoods> goods;
	/**
	 * Merchant id from the "merid" intent extra, or 0 when absent; it is sent to the fetch task
	 * and to the goods-list screen.
	 */
	private int merId;

	/**
	 * Static accessors let other classes write the activity's private data fields; each setter
	 * returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static List setGoodsImages(MerchantDetailsActivity activity, List list) {
		activity.goodsImages = list;
		return list;
	}

	public static HuaKeMerchants getMerchant(MerchantDetailsActivity activity) {
		return activity.merchant;
	}

	public static HuaKeMerchants setMerchant(MerchantDetailsActivity activity, HuaKeMerchants newMerchant) {
		activity.merchant = newMerchant;
		return newMerchant;
	}

	public static List setGoods(MerchantDetailsActivity activity, List list) {
		activity.goods = list;
		return list;
	}

	public static List setMerchantAttributes(MerchantDetailsActivity activity, List list) {
		activity.merchantAttributes = list;
		return list;
	}

	public static List setAttributes(MerchantDetailsActivity activity, List list) {
		activity.attributes = list;
		return list;
	}

	public static List setReviews(MerchantDetailsActivity activity, List list) {
		activity.reviews = list;
		return list;
	}

	/**
	 * initViews must run before setupListeners, because setupListeners starts the fetch with the
	 * handler that initViews creates and then uses the views it looked up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_details);
		initViews();
		setupListeners();
	}

	/**
	 * Creates the handler bound to this activity and looks up every view; no listeners or
	 * visibility changes are set here.
	 */
	public void initViews() {
		this.handler = new MerchantDetailsHandler(this);
		this.inflater = LayoutInflater.from(this);
		this.prefs = PreferenceStore.getInstance(this);
		this.backButton = ((LinearLayout) findViewById(R.id.merchant_details_back));
		this.mapButton = ((TextView) findViewById(R.id.merchant_details_map));
		this.commentButton = ((TextView) findViewById(R.id.merchant_details_comment));
		this.moreButton = ((ImageButton) findViewById(R.id.merchant_details_more));
		this.phoneButton = ((TextView) findViewById(R.id.merchant_details_call));
		this.addressText = ((TextView) findViewById(R.id.merchant_details_address));
		this.distanceText = ((TextView) findViewById(R.id.merchant_details_distance));
		this.nameText = ((TextView) findViewById(R.id.merchant_details_name));
		this.moneyText = ((TextView) findViewById(R.id.merchant_details_avgmoney));
		this.reviewHeader = ((TextView) findViewById(R.id.merchant_details_reviews_header));
		this.reviewLabel = ((TextView) findViewById(R.id.merchant_details_reviews_header_label));
		this.emptyReviewText = ((TextView) findViewById(R.id.merchant_details_empty_reviews));
		this.websiteButton = ((TextView) findViewById(R.id.merchant_details_website));
		this.wgwButton = ((TextView) findViewById(R.id.merchant_details_wgw));
		this.wscButton = ((TextView) findViewById(R.id.merchant_details_wsc));
		this.imageSection = ((RelativeLayout) findViewById(R.id.merchant_details_goods_images));
		this.imagePager = ((ViewPager) findViewById(R.id.merchant_details_goods_images_pager));
		this.goodsContainer = ((LinearLayout) findViewById(R.id.merchant_details_goods_container));
		this.infoContainer = ((LinearLayout) findViewById(R.id.merchant_details_basic_info_container));
		this.attributeContainer = ((LinearLayout) findViewById(R.id.merchant_details_attribute_container));
		this.bannerContainer = ((LinearLayout) findViewById(R.id.merchant_details_banner_container));
		this.reviewSection = ((LinearLayout) findViewById(R.id.merchant_details_review_container));
		this.reviewList = ((LinearLayout) findViewById(R.id.merchant_details_review_container_list));
		this.moreGoodsButton =  ((LinearLayout) findViewById(R.id.merchant_goods_list));
		this.moreReviewsButton = ((RelativeLayout) findViewById(R.id.merchant_details_reviews_list));
		this.attributeTable = ((TableLayout) findViewById(R.id.merchant_details_basic_info_table));
		this.ratingBar = ((RatingBar) findViewById(R.id.merchant_details_ratingbar));
	}

	public void setupListeners() {
		this.merId = getIntent().getIntExtra("merid", 0);
		loadMerchant();
		this.backButton.setOnClickListener(this);
		this.mapButton.setOnClickListener(this);
		this.moreButton.setOnClickListener(this);
		this.phoneButton.setOnClickListener(this);
		this.commentButton.setOnClickListener(this);
		// Every content section starts hidden and is revealed by its show method; moreButton stays
		// hidden, and nothing in this class shows it again.
		this.moreButton.setVisibility(View.GONE);
		this.imageSection.setVisibility(View.GONE);
		this.infoContainer.setVisibility(View.GONE);
		this.goodsContainer.setVisibility(View.GONE);
		this.attributeContainer.setVisibility(View.GONE);
		this.reviewSection.setVisibility(View.GONE);
		this.attributeTable.setVisibility(View.GONE);
		this.moreReviewsButton.setOnClickListener(this);
		this.websiteButton.setOnClickListener(this);
		this.wgwButton.setOnClickListener(this);
		this.wscButton.setOnClickListener(this);
		this.moreGoodsButton.setOnClickListener(this);
	}

	/**
	 * Runs MerchantInfoFetchTask with the merchant endpoint as its single string argument, passing
	 * this activity, the handler and merId.
	 */
	public void loadMerchant() {
		new MerchantInfoFetchTask(this, handler, merId).execute(new String[] { "http://www.shop-portal.example/merchantsAction/getMerByMerIdPhone.do" });
	}

	/**
	 * Fills the header from the stored merchant, which must already be set; money and distance get
	 * fixed text around the raw values, so a distance of 350 becomes "350m".
	 */
	public void showMerchant() {
		this.infoContainer.setVisibility(View.VISIBLE);
		this.moneyText.setText("人均" + merchant.getMoney() + "元");
		this.addressText.setText("地址:" + merchant.getLinkaddr());
		this.nameText.setText(merchant.getMerName());
		this.distanceText.setText(merchant.getDistance() + "m");
		// Only a non-empty star value is parsed, and it is rounded to one decimal: "3.46" gives
		// round(34.6) = 35, then 35 / 10.0f = 3.5; the float divisor keeps the decimal that
		// integer division would drop.
		if (!"".equals(merchant.getMerStars())) {
			float f = Float.parseFloat(merchant.getMerStars());
			f = Math.round(f * 10) / 10.0f;
			this.ratingBar.setRating(f);
		}
		if ((!TextUtils.isEmpty(merchant.getMerurl())) && ("http://".equals(merchant.getMerurl()))) {
		}
		if ((!TextUtils.isEmpty(merchant.getWgwurl())) && ("http://".equals(merchant.getWgwurl()))) {
		}
		if ((!TextUtils.isEmpty(merchant.getWscurl())) && ("http://".equals(merchant.getWscurl()))) {
		}
	}

	/**
	 * Builds one ImageView per goods image and hands them to BannerController as pager pages, with
	 * auto-scroll turned off; an empty list leaves the image section hidden.
	 */
	public void showImages() {
		if (this.goodsImages.size() > 0) {
			this.imageSection.setVisibility(View.VISIBLE);
			ArrayList imageViews = new ArrayList();
			for (int i = 0; i < this.goodsImages.size(); i++) {
				HuakeGoodsImage image = this.goodsImages.get(i);
				ImageView imageView = new ImageView(this);
				// An entry with a null or empty URL still gets a page with nothing loaded into it,
				// so the page count always equals the list size.
				if ((image.getImgUrl() != null) && (!"".equals(image.getImgUrl()))) {
					ImageLoader.getInstance().displayImage(image.getImgUrl(), imageView);
				}
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageViews.add(imageView);
			}
			BannerController bannerController = new BannerController(this);
			// The off-screen limit equals the page count, so the pager keeps every image page
			// alive instead of rebuilding pages while swiping; with 4 images, 4 pages are kept on
			// each side.
			this.imagePager.setOffscreenPageLimit(imageViews.size());
			bannerController.setup(this.imagePager, imageViews, this.bannerContainer);
			bannerController.setAutoScroll(false);
		}
	}

	/**
	 * Appends one inflated row per attribute, with the name as plain text and the value rendered
	 * as HTML in its own WebView with JavaScript enabled; rows are only added, so a second call
	 * duplicates them.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void showAttributes() {
		if (this.attributes.size() > 0) {
			this.attributeContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < this.attributes.size(); i++) {
				HuakeGoodsAttribute attribute = this.attributes.get(i);
				View view = this.inflater.inflate(R.layout.mer_attr_item, null);
				((TextView) view.findViewById(R.id.mer_attr_name)).setText(attribute.getAttributeName());
				WebView webView = (WebView) view.findViewById(R.id.mer_attr_value);
				WebSettings settings = webView.getSettings();
				settings.setJavaScriptEnabled(true);
				// A null base URL makes the WebView render the attribute value as inline UTF-8
				// HTML instead of loading a page.
				webView.loadDataWithBaseURL(null, attribute.getAttributeValue(), "text/html", "UTF-8", null);
				this.attributeContainer.addView(view);
			}
		}
	}

	/**
	 * Lists at most three goods as rows and shows the more-goods button only when there are more
	 * than three; 5 goods show rows 0 to 2 plus the button, and 2 goods show both rows without it.
	 */
	public void showGoods() {
		int i = this.goods.size();
		if (i > 0) {
			this.goodsContainer.setVisibility(View.VISIBLE);
			if (i > 3) {
				this.moreGoodsButton.setVisibility(View.VISIBLE);
				i = 3;
			} else {
				this.moreGoodsButton.setVisibility(View.GONE);
			}
			for (int j = 0; j < i; j++) {
				HuakeGoods goodsItem = this.goods.get(j);
				View view = this.inflater.inflate(R.layout.goods_list_item, null);
				ImageView coverImage = (ImageView) view.findViewById(R.id.plist_cover);
				TextView goodsNameText = (TextView) view.findViewById(R.id.plist_name);
				TextView priceText = (TextView) view.findViewById(R.id.plist_price);
				TextView soldText = (TextView) view.findViewById(R.id.plist_count);
				TextView unitText = (TextView) view.findViewById(R.id.pdetail_future);
				goodsNameText.setText(goodsItem.getGoodsName());
				soldText.setText("已售 " + goodsItem.getExchangeNum());
				ImageLoader.getInstance().displayImage(goodsItem.getGoodsThumbnailurl(), coverImage);
				// Goods type "6" shows the convert price joined to the goods money by a coin
				// label; every other type shows only the convert price.
				if ("6".equals(goodsItem.getGoodsType())) {
					priceText.setText(new StringBuilder(String.valueOf(goodsItem.getConvertPrice())).append(" 金币 + ")
							.append(goodsItem.getGoodsMoney()).toString());
				} else {
					priceText.setText(new StringBuilder().append(goodsItem.getConvertPrice()).toString());
				}
				// Types "5" and "6" get one unit label after the price, and every other type gets
				// the other label.
				if (("5".equals(goodsItem.getGoodsType())) || ("6".equals(goodsItem.getGoodsType()))) {
					unitText.setText("元");
				} else {
					unitText.setText("金币");
				}
				// Compares against the full list size, not the three-row cap, so the divider is
				// hidden only when the last goods item is shown; with 5 goods j only reaches 2,
				// and all three rows keep their divider.
				if (j == -1 + this.goods.size()) {
					view.findViewById(R.id.pdetail_line).setVisibility(View.GONE);
				}
				// Each row gets its own listener built with this activity and the goods item that
				// the row shows.
				view.setOnClickListener(new GoodsDetailClickListener(this, goodsItem));
				this.goodsContainer.addView(view);
			}
		}
	}

	/**
	 * Always reveals the review section. With reviews it shows the header, label and more-reviews
	 * button and adds one row per review; with none it shows only the header and the empty-review
	 * text.
	 */
	public void showReviews() {
		this.reviewSection.setVisibility(View.VISIBLE);
		if (this.reviews.size() > 0) {
			this.reviewHeader.setVisibility(View.VISIBLE);
			this.reviewLabel.setVisibility(View.VISIBLE);
			this.moreReviewsButton.setVisibility(View.VISIBLE);
			for (int i = 0; i < this.reviews.size(); i++) {
				HuaKeBusinessReview review = this.reviews.get(i);
				View view = this.inflater.inflate(R.layout.mer_comment_item, null);
				TextView userText = (TextView) view.findViewById(R.id.mer_contact_user);
				TextView contentText = (TextView) view.findViewById(R.id.mer_contact);
				RatingBar scoreBar = (RatingBar) view.findViewById(R.id.mer_comment_ratingbar);
				// The user line is the user name and the creation time joined by two spaces;
				// String.valueOf turns a null name into "null".
				userText.setText(new StringBuilder(String.valueOf(review.getUserName())).append("  ")
						.append(review.getCreateTimeString()).toString());
				contentText.setText(review.getBusinessContent());
				// An empty score leaves the row's rating bar unset; any other value is parsed as a
				// float.
				if (!"".equals(review.getBusinessScores())) {
					scoreBar.setRating(Float.parseFloat(review.getBusinessScores()));
				}
				// Dividers go between rows, not after the last one: with 3 reviews, rows 0 and 1
				// show a divider.
				if (i != -1 + this.reviews.size()) {
					view.findViewById(R.id.mer_comment_line).setVisibility(View.VISIBLE);
				}
				this.reviewList.addView(view);
			}
		} else {
			this.reviewHeader.setVisibility(View.VISIBLE);
			this.emptyReviewText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * If the phone field contains ';', it is split into numbers that are offered in a
	 * single-choice dialog with the first one preselected, and the list goes to
	 * MerchantDetailsCallListener. Otherwise the whole field is dialed directly with ACTION_CALL,
	 * which needs the call-phone permission. "111;222" gives two choices, and "111;" gives one
	 * because StringTokenizer skips empty tokens.
	 */
	public void callMerchant() {
		ArrayList numbers = new ArrayList();
		String str1 = this.merchant.getTelphone();
		System.out.println("number=================" + str1);
		String str2 = ";";
		if (containsText(str1, ";")) {
			StringTokenizer tokenizer = new StringTokenizer(str1, str2);
			while (tokenizer.hasMoreTokens()) {
				numbers.add(tokenizer.nextToken());
			}
			new AlertDialog.Builder(this)
					.setTitle("请选择电话号码")
					.setSingleChoiceItems((CharSequence[]) numbers.toArray(new String[numbers.size()]), 0,
							new MerchantDetailsCallListener(this, numbers)).show();
		} else {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + str1)));
		}
	}

	/**
	 * Wraps String.contains; a null text throws NullPointerException.
	 */
	public static boolean containsText(String text, String part) {
		return text.contains(part);
	}

	/**
	 * Type 1 opens CommentMerchantActivity with isWho set to 1, type 2 opens
	 * MerchantCommentActivity, and any other value starts nothing. Both targets get the same
	 * merchant image, name, phone, address and id extras.
	 */
	public void openComment(int type) {
		Intent intent = null;
		switch (type) {
		case 1:
			intent = new Intent(this, CommentMerchantActivity.class);
			intent.putExtra("isWho", 1);
			break;
		case 2:
			intent = new Intent(this, MerchantCommentActivity.class);
			break;
		}
		if (intent != null) {
			intent.putExtra("merImg", this.merchant.getMerimg());
			intent.putExtra("merName", this.merchant.getMerName());
			intent.putExtra("merPhone", this.merchant.getTelphone());
			intent.putExtra("merAddress", this.merchant.getLinkaddr());
			intent.putExtra("orgId", this.merchant.getMerid());
			startActivity(intent);
		}
	}

	protected void onResume() {
		super.onResume();
	}

	public void onClick(View view) {
		// Until a merchant is stored, only back and the goods list respond: every other branch
		// reads merchant, while the goods list needs only merId.
		if (this.merchant == null && view.getId() != R.id.merchant_details_back && view.getId() != R.id.merchant_goods_list) {
			return;
		}
		switch (view.getId()) {
		case R.id.merchant_details_back:
			finish();
			break;
		case R.id.merchant_details_map:
			// Builds the map page query from the URL-encoded merchant id plus the raw x, y and
			// city id, then opens it in the in-app web view with mode 1; an encoding failure is
			// only logged.
			try {
				String str3 = "http://www.shop-portal.example/merchantsAction/getPosByMerName.do?" + "posName="
						+ URLEncoder.encode(merchant.getMerid() + "", "UTF-8") + "&" + "x=" + merchant.getX() + "&" + "y="
						+ merchant.getY() + "&" + "cityName=" + merchant.getCityid();
				IntentUtil.openWebView(this, merchant.getMerName(), str3, 1);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case R.id.merchant_details_call:
			callMerchant();
			break;
		case R.id.merchant_details_comment:
			openComment(1);
			break;
		case R.id.merchant_goods_list:
			Intent intent = new Intent(MerchantDetailsActivity.this, MerchantsGoodsActivity.class);
			intent.putExtra("merId", this.merId);
			startActivity(intent);
			break;
		case R.id.merchant_details_reviews_list:
			openComment(2);
			break;

		// Each web button passes mode 1 to IntentUtil.openWebView when its URL already contains
		// '?' and mode 2 otherwise.
		case R.id.merchant_details_wgw:
			if (merchant.getWgwurl().contains("?")) {
				IntentUtil.openWebView(this, "微官网", merchant.getWgwurl(), 1);
			} else {
				IntentUtil.openWebView(this, "微官网", merchant.getWgwurl(), 2);
			}
			break;
		case R.id.merchant_details_wsc:
			if (merchant.getWscurl().contains("?")) {
				IntentUtil.openWebView(this, " 微商城", merchant.getWscurl(), 1);
			} else {
				IntentUtil.openWebView(this, " 微商城", merchant.getWscurl(), 2);
			}
			break;
		case R.id.merchant_details_website:
			if (merchant.getMerurl().contains("?")) {
				IntentUtil.openWebView(this, "商家官网", merchant.getMerurl(), 1);
			} else {
				IntentUtil.openWebView(this, "商家官网", merchant.getMerurl(), 2);
			}
			break;
		}
	}
}
