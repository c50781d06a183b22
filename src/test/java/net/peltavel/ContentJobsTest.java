/*
 * Drives the news screen and the update-notes screen against the stub server after signing in. It
 * checks which article titles each list shows, and that a note opens as a web page whose URL
 * carries the note's id and the user's id. It also checks that with the news and cms record sets
 * cleared, each screen shows its empty notice instead of a list. Each test starts the server first
 * and finishes every activity after.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import net.peltavel.activity.NewsActivity;
import net.peltavel.activity.UpdateContextActivity;
import net.peltavel.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The news list and the update notes (a list of articles, each opened as a web page). */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

	@Before
	public void setUp() {
		// Runs before every test, so each screen started below has the stub server to load its
		// list from.
		AppHost.startServer();
	}

	@After
	public void tearDown() {
		// Finishes the activities a test left open, so none of them carries into the next test.
		AppHost.finishAll();
	}

	@Test
	public void newsShowsTheFirstPage() {
		AppHost.signIn();
		Activity news = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class));
		ListView list = (ListView) news.findViewById(R.id.articlesList);
		// The titles are read only once an adapter is set; the assertion fails if that takes
		// longer than the 10000 limit.
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null, 10000));
		// Compared in list order, after shown has taken out the pull-to-refresh and load-more
		// labels.
		assertEquals(Arrays.asList("金币商城上新啦", "签到送金币活动开始", "邀请好友赚收益"), shown(list));
	}

	@Test
	public void updateNotesListAndOpenOneAsAPage() {
		AppHost.signIn();
		Activity notes = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UpdateContextActivity.class));
		ListView list = (ListView) notes.findViewById(R.id.more_update_list_view);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null, 10000));
		assertEquals(Arrays.asList("1.1版本更新内容", "1.0版本更新内容"), shown(list));
		// The loading layout must be hidden once the notes are in.
		assertEquals(View.GONE, notes.findViewById(R.id.loading_layout).getVisibility());

		// Header rows take the first adapter positions, so adding their count lands on the second
		// note, 1.0版本更新内容, which is why the URL below carries infoId=1.
		AppHost.clickItem(list, 1 + list.getHeaderViewsCount());
		Activity page = AppHost.follow(5000);
		assertTrue(page instanceof WebActivity);
		assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains("更新内容"));
		String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertTrue(url, url.contains("getCmsInfoByInfoId.do?infoId=1&userId=1"));
	}

	@Test
	public void emptyListsSayTheyAreEmpty() {
		// Clearing both record sets leaves the news screen and the notes screen with nothing to
		// load.
		StubServer.records("news").clear();
		StubServer.records("cms").clear();
		AppHost.signIn();
		Activity news = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class));
		assertTrue(AppHost.idleUntil(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// On an empty reply the news screen shows the toast and sets no adapter at all.
		assertNull(((ListView) news.findViewById(R.id.articlesList)).getAdapter());

		Activity notes = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UpdateContextActivity.class));
		// The notes screen shows its empty view instead, and hides the loading layout as it does
		// with data.
		assertTrue(AppHost.idleUntil(() -> notes.findViewById(R.id.empty_string).getVisibility() == View.VISIBLE, 10000));
		assertEquals(View.GONE, notes.findViewById(R.id.loading_layout).getVisibility());
	}

	private static List<String> shown(ListView list) {
		List<String> texts = AppHost.shown(list);
		// Header and footer rows carry these fixed labels; removing them, with every copy of each,
		// leaves only article titles to compare.
		texts.removeAll(Arrays.asList("下拉刷新", "点击加载更多...", "加载更多", "正在加载中..."));
		return texts;
	}
}
