package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.record;
import static net.peltavel.AppHost.rowCount;
import static net.peltavel.AppHost.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

import net.peltavel.activity.CoinsActivity;
import net.peltavel.activity.CreateAdvertActivity;
import net.peltavel.activity.LookAdvertActivity;
import net.peltavel.activity.MyAdvertsActivity;
import net.peltavel.activity.ReadAdvertInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A user's adverts (create, list by status, edit, delete) and reading others' for gold. */
@RunWith(RobolectricTestRunner.class)
public class AdvertJobsTest {

	@Before
	public void setUp() {
		AppHost.startServer();
		// Registers the Gallery provider under the media authority, so the Uri that pickImage
		// returns resolves to a real PNG file path.
		Robolectric.setupContentProvider(AppHost.Gallery.class, MediaStore.AUTHORITY);
	}

	@After
	public void tearDown() {
		// Destroys every started activity after letting background work finish, so late callbacks
		// cannot reach the next test's screens.
		AppHost.finishAll();
	}

	@Test
	public void createAdvertSendsFormAndBothImagesForReview() throws Exception {
		AppHost.signIn();
		Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CreateAdvertActivity.class));
		fillForm(screen, "开业大酬宾", "13800000000", "全场八折");
		pickCity(screen);
		pickImage(screen, R.id.create_ad_thumbnail, "thumb.png");
		pickImage(screen, R.id.create_ad_start_image, "start.png");
		// Months are passed one-based; the helper subtracts one for the date picker, so month 5 is
		// stored as "2099-5-1".
		AppHost.filter(screen, R.id.create_ad_end_time, 2099, 5, 1, 2099, 6, 1);
		screen.findViewById(R.id.create_ad_submit_button).performClick();

		// Submitting uploads the images in the background, so this polls the main looper until the
		// success dialog shows.
		assertTrue(AppHost.idleUntil(() -> shownMessage("提交成功"), 10000));
		Map<String, Object> advert = record("advertisings", "adTitle", "开业大酬宾");
		assertNotNull(advert);
		assertEquals("1", String.valueOf(advert.get("userId")));
		// A new advert is stored with status 2, the same value a resubmitted rejected advert
		// returns to.
		assertEquals(2, ((Number) advert.get("adStatus")).intValue());
		assertEquals("北京市", advert.get("adCityString"));
		assertEquals("13800000000", advert.get("adTelphone"));
		assertEquals("2099-5-1", advert.get("adStartTimeString"));
		assertEquals("2099-6-1", advert.get("adEndTimeString"));
		assertTrue(String.valueOf(advert.get("adThumbnailurl")).endsWith("THUMBNAIL.jpg"));
		assertTrue(String.valueOf(advert.get("adStartimgurl")).endsWith("2.jpg"));
		// Confirming the success dialog is what closes the create screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.idleUntil(screen::isFinishing, 5000));
	}

	@Test
	public void createAdvertRefusesAnIncompleteForm() throws Exception {
		AppHost.signIn();
		Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CreateAdvertActivity.class));
		// Checks run in a fixed order: phone, then city, then images, and each failing submit
		// shows only the first problem found.
		fillForm(screen, "开业大酬宾", "1380000", "全场八折");
		screen.findViewById(R.id.create_ad_submit_button).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		((TextView) screen.findViewById(R.id.create_ad_phone)).setText("13800000000");
		screen.findViewById(R.id.create_ad_submit_button).performClick();
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

		pickCity(screen);
		pickImage(screen, R.id.create_ad_thumbnail, "thumb.png");
		// Only the thumbnail is picked, so the missing start image triggers the image toast.
		screen.findViewById(R.id.create_ad_submit_button).performClick();
		assertEquals("请上传广告图片", ShadowToast.getTextOfLatestToast());
		assertNull(record("advertisings", "adTitle", "开业大酬宾"));
	}

	@Test
	public void myAdvertsFilterByStatusAndResubmitARejectedOne() throws Exception {
		// Marks the second seeded advert as status 3 with a remark, and that remark is expected on
		// the edit screen.
		Map<String, Object> rejected = StubServer.records("advertisings").get(1);
		rejected.put("adStatus", 3);
		rejected.put("remark", "图片不清晰");
		AppHost.signIn("13900000000", AppHost.PASSWORD);
		Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyAdvertsActivity.class));
		ListView adverts = (ListView) list.findViewById(R.id.listView);
		assertTrue(AppHost.idleUntil(() -> rowCount(adverts) == 2, 10000));

		list.findViewById(R.id.filter_button).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Popup item 4 filters the list down to the single rejected advert.
		AppHost.clickItem((ListView) popup.getContentView().findViewById(R.id.popup_list), 4);
		assertTrue(AppHost.idleUntil(() -> rowCount(adverts) == 1, 10000));
		assertTrue(shown(adverts).contains("审核不通过"));

		AppHost.clickItem(adverts, 1);
		Activity edit = AppHost.follow(5000);
		assertEquals("编辑广告", ((TextView) edit.findViewById(R.id.ad_title_text)).getText().toString());
		assertEquals("图片不清晰", ((TextView) edit.findViewById(R.id.create_ad_thumbnail_remark)).getText().toString());
		((TextView) edit.findViewById(R.id.create_ad_title)).setText("示例餐厅晚市八折");
		pickCity(edit);
		edit.findViewById(R.id.create_ad_submit_button).performClick();

		// The latest toast text is the failure message, which shows why the submit did not
		// succeed.
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.idleUntil(() -> shownMessage("提交成功"), 10000));
		assertEquals("示例餐厅晚市八折", rejected.get("adTitle"));
		assertEquals(2, ((Number) rejected.get("adStatus")).intValue());
		// No new thumbnail was picked, so the stored image URL stays as seeded.
		assertEquals("http://img.shop.example/img/adv2.png", rejected.get("adThumbnailurl"));
		// Resubmitting updates the existing record rather than adding one.
		assertEquals(2, StubServer.records("advertisings").size());
	}

	@Test
	public void myAdvertsDeleteAnExpiredOne() throws Exception {
		Map<String, Object> expired = StubServer.records("advertisings").get(0);
		// Status 0 on the first seeded advert is what popup item 1 filters for below.
		expired.put("adStatus", 0);
		AppHost.signIn("13900000000", AppHost.PASSWORD);
		Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyAdvertsActivity.class));
		ListView adverts = (ListView) list.findViewById(R.id.listView);
		assertTrue(AppHost.idleUntil(() -> rowCount(adverts) == 2, 10000));
		list.findViewById(R.id.filter_button).performClick();
		AppHost.clickItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_list), 1);
		assertTrue(AppHost.idleUntil(() -> rowCount(adverts) == 1, 10000));

		AppHost.clickItem(adverts, 1);
		// The list opens the edit screen for a result, so the intent is kept to hand the result
		// back later.
		Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
		Activity edit = AppHost.start(opened);
		edit.findViewById(R.id.create_ad_preview_button).performClick();
		assertTrue(AppHost.idleUntil(edit::isFinishing, 10000));
		// Delivers the edit screen's result to the list by hand, which is what makes the list drop
		// the deleted row.
		shadowOf(list).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

		assertEquals(0, rowCount(adverts));
		assertFalse(StubServer.records("advertisings").contains(expired));
	}

	@Test
	public void lookAdvertsAndTakeTheGoldForReadingOne() throws Exception {
		AppHost.signIn();
		Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LookAdvertActivity.class));
		ListView adverts = (ListView) list.findViewById(R.id.position_list);
		assertTrue(AppHost.idleUntil(() -> rowCount(adverts) == 1, 10000));
		// The row shows the reward the user gets for reading the advert.
		assertTrue(shown(adverts).contains("+10金币"));

		AppHost.clickItem(adverts, 0);
		Activity read = AppHost.follow(5000);
		assertTrue(read instanceof ReadAdvertInfoActivity);
		assertEquals("示例餐厅午市套餐", ((TextView) read.findViewById(R.id.tv_read_advert_title)).getText().toString());
		read.findViewById(R.id.btn_read_advert_reward).performClick();

		assertTrue(AppHost.follow(10000) instanceof CoinsActivity);
		// The 10 gold shown on the row is added to the first user's score.
		assertEquals(5010, ((Number) StubServer.records("users").get(0).get("userScores")).intValue());

		AppHost.clickItem(adverts, 0);
		Activity again = AppHost.follow(5000);
		// An advert already rewarded opens with its reward button hidden, so it cannot be claimed
		// twice.
		assertEquals(android.view.View.GONE, again.findViewById(R.id.btn_read_advert_reward).getVisibility());
	}

	// ---- helpers ----

	private static void fillForm(Activity screen, String title, String phone, String content) {
		((TextView) screen.findViewById(R.id.create_ad_title)).setText(title);
		((TextView) screen.findViewById(R.id.create_ad_phone)).setText(phone);
		((TextView) screen.findViewById(R.id.create_ad_url)).setText("http://www.merchant.example/open.html");
		((TextView) screen.findViewById(R.id.create_ad_content)).setText(content);
	}

	/** 北京市 in the province list, then 北京市 in its city list. */
	private static void pickCity(Activity screen) {
		// Each tap opens a list dialog: first provinces, then the cities of the chosen province.
		screen.findViewById(R.id.create_ad_city).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The field joins province and city, which gives "北京市北京市".
		assertEquals("北京市北京市", ((TextView) screen.findViewById(R.id.create_ad_city)).getText().toString());
	}

	/** Taps the image button and answers the gallery request with a picked image. */
	private static void pickImage(Activity screen, int button, String name) {
		// The button starts a pick request for a result instead of opening the gallery.
		screen.findViewById(button).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The Uri's last segment names the file that Gallery writes and returns, for example
		// "picturethumb.png.png".
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name)));
	}

	/**
	 * Returns false while no dialog has been shown, or once the latest one is dismissed.
	 */
	private static boolean shownMessage(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() && message.equals(shadowOf(dialog).getMessage().toString());
	}
}
