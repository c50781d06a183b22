/*
 * Shows the chat contacts from an XMPP roster as a list and opens ChatActivity for the tapped one.
 * onCreate records the running instance, builds the views, shows a loading dialog and starts a
 * LoginThread that reports back through the handler. The public static accessors let code outside
 * the class reach the private dialog, handler, adapter and selection, and run buildAdapter and
 * startSession. The selected roster entry is set on a row tap and cleared on every resume.
 * onDestroy drops the static instance and releases the shared ChatManager.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.peltavel.R;
import net.peltavel.entity.HuakeMsg;

import unnamed.WaiterListMessageHandler;
import unnamed.WaiterLoginCallback;
import unnamed.WaiterListAdapter;
import unnamed.LoginThread;
import unnamed.ChatManager;
import org.jivesoftware.smack.Roster;
import unnamed.LoadingDialog;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPException;

@SuppressLint("HandlerLeak")
public class WaiterListActivity extends Activity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Set in onCreate. onDestroy clears it only while it still points to this activity, so an
	 * older instance being torn down does not wipe a newer one.
	 */
	private static WaiterListActivity instance;
	private ListView listView;
	private WaiterListAdapter adapter;
	/**
	 * Shared singleton taken at construction. The connection and chat manager come from it, and
	 * onDestroy releases it.
	 */
	private ChatManager manager = ChatManager.getInstance();
	private org.jivesoftware.smack.ChatManager session;
	/**
	 * Written by onItemClick and reset to null by clearCurrentEntry, so it is non-null only
	 * between a tap and the next resume.
	 */
	private RosterEntry selectedEntry;
	private LoadingDialog loadingDialog;
	private Handler handler = new WaiterListMessageHandler(this);

	public static LoadingDialog getLoadingDialog(WaiterListActivity listActivity) {
		return listActivity.loadingDialog;
	}

	public static Handler getHandler(WaiterListActivity listActivity) {
		return listActivity.handler;
	}

	public static RosterEntry getSelectedEntry(WaiterListActivity listActivity) {
		return listActivity.selectedEntry;
	}

	public static WaiterListAdapter getAdapter(WaiterListActivity listActivity) {
		return listActivity.adapter;
	}

	/**
	 * Runs the private buildAdapter from outside the class. It throws XMPPException because
	 * reading the roster goes through the connection.
	 */
	public static void invokeBuildAdapter(WaiterListActivity listActivity) throws XMPPException {
		listActivity.buildAdapter();
	}

	public static void invokeStartSession(WaiterListActivity listActivity)throws XMPPException {
		listActivity.startSession();
	}

	/**
	 * 获取当前选中对话者
	 */
	public RosterEntry getCurrentEntry() {
		return selectedEntry;
	}

	/**
	 * 清除会话者
	 */
	public void clearCurrentEntry() {
		selectedEntry = null;
	}

	public static WaiterListActivity getInstance() {
		return instance;
	}

	/**
	 * Takes the Smack chat manager from the shared manager and registers a WaiterLoginCallback
	 * bound to this activity on it.
	 */
	private void startSession() throws XMPPException {
		session = manager.getChatManager();
		session.addChatListener(new WaiterLoginCallback(this));
	}

	@Override
	protected void onResume() {
		// Returning from ChatActivity resumes this screen, so getCurrentEntry gives null until the
		// next tap.
		clearCurrentEntry();
		super.onResume();
	}

	/**
	 * Needs initViews to have run first, because it sets the adapter on listView. The adapter is
	 * built from the connection's roster.
	 */
	private void buildAdapter() throws XMPPException {
		Roster data = manager.getConnection().getRoster();
		adapter = new WaiterListAdapter(WaiterListActivity.this, data);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waiter_list);
		// Assigned before initViews, so the LoginThread started there can already reach the
		// activity through getInstance.
		instance = this;
		initViews();
	}

	private void initViews() {
		//返回按键
		findViewById(R.id.header_button_back).setOnClickListener(this);
		//对话列表容器
		listView = (ListView) findViewById(R.id.listview_msgs);
		//点击会话框响应
		listView.setOnItemClickListener(this);
		//加载面板
		loadingDialog = new LoadingDialog(this);
		//显示加载面板
		loadingDialog.show();
		// The dialog stays up after loading starts. Nothing in this class dismisses it; callers
		// reach it through getLoadingDialog.
		loadingDialog.setMessage(R.string.waiter_loading_hint);
		//读取数据
		LoginThread loader = new LoginThread(this, handler);
		// Loading runs on a separate thread and reports results through handler instead of
		// touching the views directly.
		loader.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_button_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The cast assumes every adapter item is a HuakeMsg.
		HuakeMsg data = (HuakeMsg) parent.getItemAtPosition(position);
		selectedEntry = data.getEntry();
		Intent intent = new Intent(WaiterListActivity.this, ChatActivity.class);
		// The chat screen receives this conversation's messages as a string list under the key
		// "msg".
		intent.putStringArrayListExtra("msg", data.getMessages());
		startActivity(intent);
		// The item is marked read only after the chat screen has been launched.
		adapter.markRead(data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		manager.release();
	}
}
