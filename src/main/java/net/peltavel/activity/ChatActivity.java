/*
 * Runs a one-to-one chat with the contact currently selected in WaiterListActivity. onCreate binds
 * the views, reads that contact, opens a session through the chat manager, registers a
 * ChatListener, and fills the adapter from the intent's "msg" list. Sent text goes through
 * chatSession, then into the adapter, and then message 1 is posted to the shared ChatHandler. A
 * refresh of the list (onFinish) starts ChatHistoryTask for currentPage. Helper classes read and
 * change this activity's private state only through the static accessors.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.peltavel.entity.ChatMessage;
import net.peltavel.view.ChatLayout;
import net.peltavel.view.MyListView;

import unnamed.ChatManager;
import unnamed.ChatHandler;
import unnamed.ChatHistoryTask;
import unnamed.ChatListener;
import unnamed.ChatMessageAdapter;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.RosterEntry;
import unnamed.ChatImageUploadTask;
import unnamed.OnFinishListener;
import unnamed.OnResizeListener;
import unnamed.ToastUtil;

@SuppressLint("HandlerLeak")
public class ChatActivity extends Activity implements View.OnClickListener,
		OnResizeListener, OnFinishListener
{

	private TextView titleView;
	private MyListView listView;
	private Button sendButton, pickImageButton;
	private ImageButton moreButton;
	private EditText inputEdit;
	private LinearLayout extraPanel;
	private RosterEntry contact;
	private Chat chatSession;
	private WaiterListActivity waiterList;
	private ChatLayout chatLayout;
	private ChatMessageAdapter adapter;
	/**
	 * One ChatHandler bound to this activity receives the messages from sending and resizing, and
	 * it is also handed to ChatHistoryTask.
	 */
	private Handler handler = new ChatHandler(this);
	private String userName;
	private org.jivesoftware.smack.ChatManager chatManager;
	private ChatListener chatListener;
	/**
	 * Starts at 1 and is passed to every ChatHistoryTask; helpers move it through setCurrentPage.
	 */
	private int currentPage = 1;

	private ChatManager accountManager = ChatManager.getInstance();

	// Accessors used by the helper classes
	public static int setCurrentPage(ChatActivity activity, int currentPage)
	{
		activity.currentPage = currentPage;
		return currentPage;
	}

	public static ChatMessageAdapter getAdapter(ChatActivity activity)
	{
		return activity.adapter;
	}

	public static String trimAccountOf(ChatActivity activity, String acc)
	{
		return activity.trimAccount(acc);
	}

	public static MyListView getListView(ChatActivity activity)
	{
		return activity.listView;
	}

	public static Handler getHandler(ChatActivity activity)
	{
		return activity.handler;
	}

	public static String getUserName(ChatActivity activity)
	{
		return activity.userName;
	}

	public static int getCurrentPage(ChatActivity activity)
	{
		return activity.currentPage;
	}

	public static WaiterListActivity getWaiterList(ChatActivity activity)
	{
		return activity.waiterList;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		initViews();

		// The list must already hold a current entry, because its name is read at once; the same
		// contact is reused for the session, image uploads and history.
		waiterList = WaiterListActivity.getInstance();
		contact = waiterList.getCurrentEntry();
		titleView.setText(contact.getName());

		// Connection setup shares one catch, so a failure only prints the trace and leaves
		// userName, chatManager or chatSession unset; a later send then fails inside onClick's
		// catch and shows a toast.
		try
		{
			userName = accountManager.getConnection().getUser();
			chatManager = accountManager.getChatManager();
			chatListener = new ChatListener(this);
			chatManager.addChatListener(chatListener);
			chatSession = accountManager.getChatManager().createChat(
					contact.getUser(), null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Bundle data = this.getIntent().getExtras();
		ArrayList<String> list = data.getStringArrayList("msg");
		List<ChatMessage> datas = new ArrayList<ChatMessage>();
		// SimpleDateFormat.getInstance() uses the locale's default short date-time pattern; every
		// seeded message gets this one timestamp.
		String time = SimpleDateFormat.getInstance().format(new Date());

		// Each passed string becomes a type-2 message; with an empty list, a single default
		// greeting is shown instead. Messages the user sends use type 1.
		if (list.size() > 0)
		{
			for (String s : list)
				datas.add(new ChatMessage(s, time, 2));
		}
		else
		{
			datas.add(new ChatMessage("您好，有什么可以帮您？", time,
					2));
		}

		adapter = new ChatMessageAdapter(this, datas);
		listView.setAdapter(adapter);
	}

	private void initViews()
	{
		findViewById(R.id.backBtn).setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tvTitle);

		listView = (MyListView) findViewById(R.id.lvChat);
		sendButton = (Button) findViewById(R.id.btnSendMessage);
		pickImageButton = (Button) findViewById(R.id.btnPickImage);
		moreButton = (ImageButton) findViewById(R.id.btnMore);
		inputEdit = (EditText) findViewById(R.id.etMessage);
		chatLayout = (ChatLayout) findViewById(R.id.llChatLayout);
		extraPanel = (LinearLayout) findViewById(R.id.llPanel);

		moreButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		chatLayout.setOnResizeListener(this);
		pickImageButton.setOnClickListener(this);
		// This activity is the list's refresh listener as an OnFinishListener, and its onFinish
		// starts the history load.
		listView.setonRefreshListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backBtn :
				finish();
				break;

			case R.id.btnMore :
				if (extraPanel.getVisibility() == LinearLayout.VISIBLE)
				{
					extraPanel.setVisibility(LinearLayout.GONE);
				}
				else
				{
					extraPanel.setVisibility(LinearLayout.VISIBLE);
				}
				break;

			case R.id.btnSendMessage :
				String s = inputEdit.getText().toString();

				if (TextUtils.isEmpty(s))
				{
					ToastUtil.show(this, "请输入内容");
				}
				else
				{
					String nowTime = SimpleDateFormat.getInstance().format(
							new Date());
					// The box is cleared before sending, so if sendMessage throws, the text is
					// lost and is not added to the adapter, because addMessage runs only after a
					// successful send.
					inputEdit.setText(null);

					try
					{
						chatSession.sendMessage(s);
						adapter.addMessage(new ChatMessage(s, nowTime,
								1));
						handler.sendEmptyMessage(1);
					}
					catch (Exception e)
					{
						ToastUtil.show(this, "本次连接已断开，请重新登录");
					}
				}
				break;

			case R.id.btnPickImage :
				pickImage();
				break;

			default :
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back first collapses an open extra panel; only a press with the panel hidden leaves the
		// activity.
		if (extraPanel.getVisibility() == LinearLayout.VISIBLE)
		{
			extraPanel.setVisibility(LinearLayout.GONE);
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onResize(int w, int h, int oldW, int oldH)
	{
		// Any size change of chatLayout posts the same message 1 that follows a send.
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Releases the current entry so the waiter list no longer points at this contact, and
		// stops a running ChatImageUploadTask.
		waiterList.clearCurrentEntry();
		ChatImageUploadTask.running = false;
		if (chatListener != null)
		{
			chatManager.removeChatListener(chatListener);
		}
	}

	private void pickImage()
	{
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The result handler checks only resultCode, not this request code 1.
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (extraPanel.getVisibility() == LinearLayout.VISIBLE)
		{
			extraPanel.setVisibility(LinearLayout.GONE);
		}

		if (resultCode == RESULT_OK)
		{
			Uri selectedImage = data.getData();
			String[] filePathColumn =
			{ MediaStore.Images.Media.DATA };

			// Turns the picked content Uri into a file path by reading the MediaStore DATA column
			// of the first row.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();

			// The upload gets the contact's full account, while the history load below uses
			// trimmed ones.
			new ChatImageUploadTask(picturePath, contact.getUser()).execute();
		}
	}

	@Override
	public void onFinish()
	{
		// Both accounts are cut at '@' before being sent along with the page currently held in
		// currentPage.
		new ChatHistoryTask(this, handler, trimAccount(userName),
				trimAccount(contact.getUser()), currentPage).execute();
	}

	private String trimAccount(String acc)
	{
		// Keeps the text before the first '@' only when '@' is not the first character:
		// "user1@server" gives "user1"; "@server", "user1" and null (no connection) come back
		// unchanged.
		acc = (acc != null && acc.indexOf("@") > 0) ? acc.substring(0, acc.indexOf("@")) : acc;
		return acc;
	}
}
