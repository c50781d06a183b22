/*
 * Shows the user's invite code and referee count, a friend list filled by a background search, and
 * two ways to invite: a one-key share dialog and a contact picker. FriendSearchTask and
 * ShareRecordTask report through the shared handler. The static accessors let InviteFriendsHandler
 * and InviteShareListener reach the list, tip view, container and SMS flag. smsPending is only set
 * true from outside, through setSmsPending; the next onResume then reads the last SMS to decide
 * whether the invite went out.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import net.peltavel.R;
import net.peltavel.entity.HuaKeUserInfo;

import unnamed.FriendSearchTask;
import unnamed.InviteFriendsHandler;
import unnamed.InviteShareListener;
import unnamed.IntentUtil;
import unnamed.PreferenceStore;
import unnamed.ShareRecordTask;
import unnamed.SmsReader;
import unnamed.ShareTypes;

@SuppressLint("HandlerLeak")
public class InviteFriendsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout backLayout;
	private Button shareButton;
	private Button contactButton;
	private ListView friendListView;
	private TextView tipView;
	private LinearLayout listContainer;
	private PreferenceStore prefs;
	private TextView codeView;
	private TextView refereeCountView;

	private final String qqPlatform = "QQ";
	private final String smsPlatform = "ShortMessage";
	private final String wechatPlatform = "Wechat";

	public static LinearLayout getListContainer(final InviteFriendsActivity activity) {
		return activity.listContainer;
	}

	/**
	 * True only between an outside call to setSmsPending and the next onResume, which checks the
	 * last SMS once and resets it to false.
	 */
	private boolean smsPending = false;

	/**
	 * Returns the value just assigned, as a Java assignment expression does.
	 */
	public static boolean setSmsPending(final InviteFriendsActivity activity,
			final boolean pending) {
		return activity.smsPending = pending;
	}

	public static ListView getFriendListView(final InviteFriendsActivity activity) {
		return activity.friendListView;
	}

	public static TextView getTipView(final InviteFriendsActivity activity) {
		return activity.tipView;
	}

	public static boolean isSmsPending(final InviteFriendsActivity activity) {
		return activity.smsPending;
	}

	/**
	 * Built during field initialisation, so it already exists when onCreate hands it to the tasks.
	 */
	private Handler handler = new InviteFriendsHandler(this);

	public static Handler getHandler(final InviteFriendsActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		initViews();
		// Runs after initViews, so results posted to the handler find the list, tip and container
		// views already bound.
		new FriendSearchTask(this, handler).execute();
		prefs = PreferenceStore.getInstance(this);
		// The registration message code wins; if it is null or empty the stored phone number is
		// shown instead.
		String regmessageCode = prefs.getString("regmessageCode", null);
		String verifyCode = TextUtils.isEmpty(regmessageCode) ? prefs.getString(
				"userTelephone", null) : regmessageCode;
		codeView.setText(verifyCode);
		// A missing count yields null, which TextView shows as empty text.
		refereeCountView.setText(prefs.getString("refereeCount", null));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (smsPending) {
			SmsReader smsReader = new SmsReader();
			String body = smsReader.readLastSms(this);
			// The invite counts as sent only if the last message contains both "http:" and "下载";
			// if either is missing, indexOf gives -1 and the failure toast is shown.
			int httpIndex = body.indexOf("http:");
			int downloadIndex = body.indexOf("下载");
			boolean invited = httpIndex != -1 && downloadIndex != -1;
			if (invited) {
				// Static flag on TaskListActivity, set only after a successful SMS invite.
				TaskListActivity.invitePending = true;
				Toast.makeText(this, "短信邀请成功", Toast.LENGTH_SHORT).show();
				// Records the SMS share once per successful check.
				new ShareRecordTask(this, ShareTypes.SHARE_SHORT_MESSAGE, handler).execute();
			} else {
				Toast.makeText(this, "短信邀请失败，请重新发送邀请！",
						Toast.LENGTH_SHORT).show();
			}
			// Cleared in both branches, so returning to this screen again does not reread the SMS.
			smsPending = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// prefs is already assigned here because onCreate runs before onStart; the default true
		// makes the helper show on first use only.
		boolean isFirst = prefs.getBoolean("firstInvite", true);
		if (isFirst) {
			IntentUtil.openHelperActivity(this, R.drawable.help_invite);
			// Written right after opening the helper, so later starts skip it.
			prefs.putBoolean("firstInvite", false);
		}
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		shareButton = (Button) findViewById(R.id.share_button);
		contactButton = (Button) findViewById(R.id.contact_button);
		friendListView = (ListView) findViewById(R.id.friend_list);
		tipView = (TextView) findViewById(R.id.tip_view);
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		codeView = (TextView) findViewById(R.id.verify_code_view);
		refereeCountView = (TextView) findViewById(R.id.referee_count);
		friendListView.setOnItemClickListener(this);
		backLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		case R.id.share_button:
			shareInvite();
			break;

		case R.id.contact_button:
			Intent intent = new Intent(this, ContactActivity.class);
			// howDo 2 and the title choose what ContactActivity shows; both are read there.
			intent.putExtra("howDo", 2);
			intent.putExtra("title", "所有联系人");
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HuaKeUserInfo info = (HuaKeUserInfo) parent
				.getItemAtPosition(position);
		// Dials the phone number of the tapped friend.
		IntentUtil.dial(this, info.getUserTelephone());
	}

	private void shareInvite() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		oks.setTitle(getString(R.string.invite_friend_with_gold));
		oks.setTitleUrl(getString(R.string.intro_url));
		// Same choice as in onCreate, but with empty-string defaults, so the text never gets
		// "null" concatenated into it.
		String regmessageCode = prefs.getString("regmessageCode", "");
		String verifyCode = TextUtils.isEmpty(regmessageCode) ? prefs.getString(
				"userTelephone", "") : regmessageCode;
		oks.setText(getString(R.string.share_invite_content) + "\n邀请码："
				+ verifyCode);
		oks.setUrl("http://www.app-site.example");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.app-site.example");
		oks.show(this);

		// InviteShareListener receives the outcome of the share dialog.
		oks.setCallback(new InviteShareListener(this));

	}

}
