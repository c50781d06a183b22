/*
 * Pages through five guide images in a zoomable view with next and previous buttons, decoding each
 * image on demand. pageIndex tracks the image shown and is clamped to 0..4. At either end a toast
 * is shown and the method returns before the image or scroll position changes; a real page change
 * scrolls the container back to the top.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.view.uk.co.senab.photoview.PhotoView;

import unnamed.IntroCloseClickListener;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

public class JieShaoActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private PhotoView photoView;
	private Button nextButton;
	private Button prevButton;
	private ScrollView scrollView;
	private List<Integer> imageIds;
	private int[] screenSize;
	/**
	 * Index into imageIds of the image on screen; starts at 0, matching the first image set in
	 * initViews.
	 */
	private int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_introduction);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new IntroCloseClickListener(this));
		initViews();
	}

	private void initViews() {
		photoView = (PhotoView) findViewById(R.id.photo_view);
		photoView.setImageBitmap(loadBitmap(R.drawable.huake_guide_1));

		nextButton = (Button) findViewById(R.id.new_user_guide_next);
		prevButton = (Button) findViewById(R.id.new_user_guide_prev);
		scrollView = (ScrollView) findViewById(R.id.new_user_guide_scroll);

		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);

		imageIds = new ArrayList<Integer>();
		imageIds.add(R.drawable.huake_guide_1);
		imageIds.add(R.drawable.huake_guide_2);
		imageIds.add(R.drawable.huake_guide_3);
		imageIds.add(R.drawable.huake_guide_4);
		imageIds.add(R.drawable.huake_guide_5);
		screenSize = ScreenUtil.getScreenSize(this);
		// If the first entry of the size array is 1080 or more, the view is stretched 1.5 times
		// horizontally; otherwise FIT_XY fills its bounds.
		if (screenSize[0] >= 1080) {
			photoView.setScaleX(1.5f);
		} else {
			photoView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}

	/**
	 * RGB_565 stores two bytes per pixel instead of four, halving memory for these full-screen
	 * images; purgeable and input-shareable let the system reclaim and share pixel data.
	 */
	private Bitmap loadBitmap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = null;
		// If opening the resource throws, the stack trace is printed and is stays null for the
		// decode below.
		try {
			is = getResources().openRawResource(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_user_guide_next:
			pageIndex++;
			// Example: on the last image, index becomes 5, is reset to 4, a toast is shown, and
			// the early return skips both reloading and scrolling.
			if (pageIndex > 4) {
				pageIndex = 4;
				ToastUtil.show(this, "没有更多内容了额");
				return;
			}
			Bitmap bitmap = loadBitmap(imageIds.get(pageIndex));
			photoView.setImageBitmap(bitmap);
			break;

		case R.id.new_user_guide_prev:
			pageIndex--;
			// Example: on the first image, index becomes -1, is reset to 0, and the same early
			// return applies.
			if (pageIndex < 0) {
				pageIndex = 0;
				ToastUtil.show(this, "向下翻页还有更多内容");
				return;
			}
			Bitmap bitmap2 = loadBitmap(imageIds.get(pageIndex));
			photoView.setImageBitmap(bitmap2);
			break;
		}
		// Reached only after a page really changed, so each new image starts at the top.
		scrollView.fullScroll(View.FOCUS_UP);
	}

}
