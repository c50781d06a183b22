/*
 * Robolectric tests check that opening the task list after sign-in binds to the push service and
 * that the ids from the bind broadcast end up in the server's user record, while a bind reporting
 * an error stores nothing.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import com.baidu.android.pushservice.PushManager;

import net.peltavel.activity.TaskListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The task list registers for push; the bind the push service reports reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	@After
	public void tearDown() {
		AppHost.finishAll();
	}

	@Test
	public void theTaskListRegistersAndTheBindReachesTheServer() throws Exception {
		Map<String, Object> user = AppHost.user(AppHost.PHONE);
		AppHost.signIn();
		AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
		// The user map is fetched before sign-in and then polled, so the test relies on it being
		// the server's live record.
		assertTrue(AppHost.idleUntil(() -> user.get("channelId") != null, 10000));
		// the ids the push service reported with the bind
		Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> PushManager.ACTION_RECEIVE.equals(i.getAction())).findFirst().get();
		// The ids are read from the JSON in the broadcast's content bytes, under response_params.
		JSONObject ids = new JSONObject(new String(bind.getByteArrayExtra("content"))).getJSONObject("response_params");
		assertEquals(ids.getString("channel_id"), user.get("channelId"));
		assertEquals(ids.getString("user_id"), user.get("channelUserId"));
	}

	@Test
	public void aFailedBindSendsNothing() {
		Map<String, Object> user = AppHost.user(AppHost.PHONE);
		AppHost.signIn();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushManager.ACTION_RECEIVE)
				.setPackage("net.peltavel").putExtra("method", "method_bind").putExtra("error_msg", 30603));
		AppHost.settle(1000);
		assertFalse(user.containsKey("channelId"));
	}
}
