package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.peltavel.activity.ChatActivity;
import net.peltavel.activity.WaiterListActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatManager;

/**
 * The customer-service chat over the local prosody. The test plays the waiter on its own
 * connection and answers what the user writes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

	private XMPPConnection waiter;
	/** what reached the waiter, and the chat it came in */
	private final List<Message> received = Collections.synchronizedList(new ArrayList<>());
	private volatile Chat lastChat;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		AppHost.startXmpp();
		ConnectionConfiguration config = new ConnectionConfiguration(System.getProperty("xmpp.host", "127.0.0.1"),
				Integer.parseInt(System.getProperty("xmpp.port", "5222")), System.getProperty("xmpp.domain", "peltavel.example"));
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		waiter = new XMPPConnection(config);
		waiter.connect();
		waiter.login("waiter", "123456");
		waiter.getChatManager().addChatListener((chat, local) -> chat.addMessageListener((c, m) -> {
			lastChat = c;
			received.add(m);
		}));
	}

	/** The user leaves the waiter list, which ends the app's chat connection; the waiter goes too. */
	@After
	public void tearDown() throws Exception {
		AppHost.finishAll();
		waiter.disconnect();
		AppHost.stopXmpp();
	}

	@Test
	public void pickTheWaiterWriteAndReadTheAnswerAndTheHistory() throws Exception {
		signIn(AppHost.PHONE);
		Activity waiters = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WaiterListActivity.class));
		ListView list = (ListView) waiters.findViewById(R.id.listview_msgs);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));
		assertEquals("成功登录3G客服", ShadowToast.getTextOfLatestToast());
		shadowOf(list).populateItems();
		assertTrue(AppHost.texts(list).contains("在线客服"));

		AppHost.clickItem(list, 0);
		Activity chat = AppHost.follow(5000);
		assertTrue(chat instanceof ChatActivity);
		assertEquals("在线客服", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
		ListView talk = (ListView) chat.findViewById(R.id.lvChat);
		assertTrue(shown(talk).contains("您好，有什么可以帮您？"));

		chat.findViewById(R.id.btnSendMessage).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((TextView) chat.findViewById(R.id.etMessage)).setText("请问今天营业吗？");
		chat.findViewById(R.id.btnSendMessage).performClick();
		assertTrue(shown(talk).contains("请问今天营业吗？"));
		assertEquals(chat.getWindow().getDecorView().getWidth(), talk.getChildAt(talk.getChildCount() - 1).findViewById(R.id.timeText).getWidth());
		assertTrue(AppHost.idleUntil(() -> !received.isEmpty(), 10000));
		assertEquals("请问今天营业吗？", received.get(0).getBody());
		assertTrue(received.get(0).getFrom().startsWith(AppHost.PHONE + "@"));

		lastChat.sendMessage("营业到晚上十点");
		assertTrue(AppHost.idleUntil(() -> shown(talk).contains("营业到晚上十点"), 10000));

		pullDown(talk);
		assertTrue(AppHost.idleUntil(() -> shown(talk).contains("营业的，欢迎光临"), 10000));
		assertTrue(shown(talk).contains("你好，今天营业吗？"));

		// the chat session is lost (the waiter list lets go of it): the conversation opens again and
		// a pull for older messages is still answered
		chat.finish();
		ChatManager.getInstance().release();
		AppHost.clickItem(list, 0);
		Activity again = AppHost.follow(5000);
		ListView talkAgain = (ListView) again.findViewById(R.id.lvChat);
		pullDown(talkAgain);
		AppHost.quiet();
		assertTrue(shown(talkAgain).contains("您好，有什么可以帮您？"));
	}

	@Test
	public void aUserWithoutAChatAccountIsNotLoggedIn() throws Exception {
		signIn("13700000000");
		Activity waiters = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WaiterListActivity.class));
		assertTrue(AppHost.idleUntil(() -> "3G客服登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast()), 15000));
	}

	/**
	 * Signs in through the login screen, then pauses it as the system does when the app leaves it:
	 * that is when it keeps the phone and password, which the chat logs in with.
	 */
	private static void signIn(String phone) {
		Activity login = AppHost.toLogin();
		AppHost.logIn(login, phone, AppHost.PASSWORD);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(login);
	}

	/** A finger pulled down from the top of the conversation, which asks for the older messages. */
	private static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 610; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
	}
}
