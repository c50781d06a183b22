/*
 * Shows one red packet passed in by the launching intent, with its image, a phone number that can
 * be dialled, a link to a coins page and a button that sends a grab request. The handler is built
 * in the constructor, so it exists before onCreate and before any task or share callback can use
 * it. A full-screen popup inflated in initViews offers share and income actions, and
 * togglePopupWindow opens or closes it. Static accessors let code outside the class reach the
 * popup title, the QQ and WeChat layouts, the sharing flag and the handler. Sharing goes through a
 * one-key share dialog whose text carries the user's invitation code.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.entity.HongBaolist;

import unnamed.HongbaoDetailsHandler;
import unnamed.HongbaoShareListener;
import unnamed.PreferenceStore;
import unnamed.RedPacketGrabTask;

public class HongbaoDatialsActivity extends Activity implements View.OnClickListener {
	
	private LinearLayout backLayout;
	private LinearLayout shareLayout;
	
	private ImageView picture;
	
	private TextView telephoneText;
	private TextView coinsText;
	private TextView moreText;
	private TextView requestText;
	private TextView popupText;
	
	private TextView shareButton;
	private TextView incomeButton;
	
	private HongBaolist hongBao;
	
	private View popupView;
	private PopupWindow popupWindow;
	
	private LinearLayout qqLayout;
	private LinearLayout wechatLayout;

	// QQ分享类型常量
	private final String qqPlatform = "QQ";
	// 短信息分享类型常量
	private final String shortMessagePlatform = "ShortMessage";
	// 微信分享类型常量
	private final String wechatPlatform = "Wechat";
	
	// 正在分享
	private boolean sharing;

	private Handler handler;
	
	private PreferenceStore sharedPrefs;
	
	/**
	 * Runs before onCreate, so the handler is ready before any view exists; the sharing flag
	 * starts false.
	 */
	public HongbaoDatialsActivity() {
		sharing = false;
		
		handler = new HongbaoDetailsHandler(this);
	}

	public static TextView getPopupText(HongbaoDatialsActivity activity) {
		return activity.popupText;
	}

	/**
	 * Stores the flag and returns it, so a caller can set and test it in one expression.
	 */
	public static boolean setSharing(HongbaoDatialsActivity activity, boolean sharing) {
		activity.sharing = sharing;
		return sharing;
	}

	public static LinearLayout getWechatLayout(HongbaoDatialsActivity activity) {
		return activity.wechatLayout;
	}

	public static LinearLayout getQqLayout(HongbaoDatialsActivity activity) {
		return activity.qqLayout;
	}

	public static void togglePopup(HongbaoDatialsActivity activity) {
		activity.togglePopupWindow();
	}

	public static boolean isSharing(HongbaoDatialsActivity activity) {
		return activity.sharing;
	}

	public static Handler getHandler(HongbaoDatialsActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao_details);
		
		// Precondition: the starting intent must carry extras holding a serializable HongBaolist
		// under the key "bundle", and every later use of hongBao depends on it.
		hongBao = (HongBaolist) getIntent().getExtras().getSerializable("bundle");
		
		initViews();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.customprompt_btn_back);
		shareLayout = (LinearLayout) findViewById(R.id.customprompt_btn_share);
		
		picture = (ImageView) findViewById(R.id.hongbao_image);
		
		telephoneText =  (TextView) findViewById(R.id.hongbao_phone);
		coinsText = (TextView) findViewById(R.id.hongbao_coins);
		requestText = (TextView) findViewById(R.id.hongbao_request_text);
		
		// Inflated without a parent and wrapped in a full-screen popup, so its child views are
		// looked up through popupView rather than through the activity.
		popupView = LayoutInflater.from(this).inflate(R.layout.activity_huakecoins_share, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		moreText = (TextView) popupView.findViewById(R.id.popup_btn_close);
		shareButton = (TextView) popupView.findViewById(R.id.popup_btn_share);
		incomeButton = (TextView) popupView.findViewById(R.id.popup_btn_income);
		popupText = (TextView) popupView.findViewById(R.id.popup_title);
		
		qqLayout = (LinearLayout) popupView.findViewById(R.id.popup_layout_third);
		wechatLayout = (LinearLayout) popupView.findViewById(R.id.popup_btn_wechat);
		
		// setFlags replaces the paint's existing flags with the underline flag alone, so the
		// income link is drawn underlined.
		incomeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		backLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		
		telephoneText.setOnClickListener(this);
		coinsText.setOnClickListener(this);
		requestText.setOnClickListener(this);
		
		moreText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		incomeButton.setOnClickListener(this);

		loadImage();
	}
	
	/**
	 * A showing popup is dismissed; otherwise it is configured and shown centred in the window
	 * that holds the back button.
	 */
	private void togglePopupWindow(){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}else {
			// A background drawable combined with outside-touchable lets a touch outside the popup
			// dismiss it, and focusable lets it take key events such as Back.
			popupWindow.setBackgroundDrawable(new ColorDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.showAtLocation(backLayout, Gravity.CENTER, 0, 0);
		}
	}

	private void requestHongBao() {
		// The city argument is a fixed literal, and the packet id comes from the packet passed in
		// the intent.
		RedPacketGrabTask grabTask = new RedPacketGrabTask(this, handler, "苏州市", hongBao.getId());
		grabTask.execute();
	}

	private void loadImage() {
		// The packet's image path is appended to a fixed base URL, so it must be a path relative
		// to that base.
		ImageLoader.getInstance().displayImage("http://www.redpacket.example/" + hongBao.getUrlOfImage(), picture);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customprompt_btn_back:
			finish();
			break;
		case R.id.customprompt_btn_share:
			showShareDialog();
			break;
		case R.id.hongbao_phone:
			// ACTION_CALL places the call at once without a dialer step, which needs the
			// CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + hongBao.getTelephone())));
			break;
		case R.id.hongbao_coins:
			Intent intent = new Intent(this, WebCoinsActivity.class);
			// The whole packet is handed on under the key "bao" for the coins page.
			intent.putExtra("bao", hongBao);
			startActivity(intent);
			break;
		case R.id.hongbao_request_text:
			requestHongBao();
			break;
		// The popup's share button opens the same share dialog as the title-bar share button.
		case R.id.popup_btn_share:
			showShareDialog();
			break;
		case R.id.popup_btn_income:
			startActivity(new Intent(this, HongbaoShouruActivity.class));
			break;
		case R.id.popup_btn_close:
			togglePopupWindow();
			break;
		default:
			break;
		}
	}
	
	// 共享
	private void showShareDialog() {
		// 初始化SDK
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setDialogMode();
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl标题链接
		oks.setTitleUrl(getString(R.string.share_qzone_url));
		// text是分享文本，附带邀请码（没有时用手机号）
		sharedPrefs = PreferenceStore.getInstance(this);
		// The registration code is preferred; when it is empty the stored phone number is used
		// instead, and if both are empty the text ends with an empty code.
		String invitationCode = sharedPrefs.getString("regmessageCode", "");
		if(TextUtils.isEmpty(invitationCode)){
			invitationCode = sharedPrefs.getString("userTelephone", "");
		}
		oks.setText(getString(R.string.share_content)+"\n邀请码："+invitationCode);
		oks.setUrl("http://www.redpacket.example");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.redpacket.example");
		// 启动分享GUI
		oks.show(this);
		// The listener is given this activity, so it can reach the static accessors above.
		oks.setCallback(new HongbaoShareListener(this));
	}

}
