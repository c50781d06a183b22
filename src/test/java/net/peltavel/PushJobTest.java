package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Map;

import com.baidu.android.pushservice.PushManager;

import net.peltavel.activity.TaskListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Job 47: the task list registers for push; the bind the push service reports reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	@Test
	public void theTaskListRegistersAndTheBindReachesTheServer() {
		Map<String, Object> user = StubServer.records("users").get(0);
		assertEquals(AppHost.PHONE, user.get("userTelephone"));
		AppHost.signIn();
		AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
		assertTrue(AppHost.idleUntil(() -> user.get("channelId") != null, 10000));
		assertTrue(String.valueOf(user.get("channelId")).matches("\\d{19}"));
		assertTrue(String.valueOf(user.get("channelUserId")).matches("\\d{18}"));
	}

	@Test
	public void aFailedBindSendsNothing() {
		Map<String, Object> user = StubServer.records("users").get(0);
		AppHost.signIn();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushManager.ACTION_RECEIVE)
				.setPackage("net.peltavel").putExtra("method", "method_bind").putExtra("error_msg", 30603));
		AppHost.settle(1000);
		assertFalse(user.containsKey("channelId"));
	}
}
