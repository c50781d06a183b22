/*
 * Drives an image carousel. setup gives the ViewPager an adapter over the page views, registers
 * itself for page changes and builds one 8 dp dot per page; each page selection recolours the
 * dots. As a Runnable on its own Handler, run moves to the next page, wrapping to the first, and
 * posts itself again every 3 seconds until setAutoScroll(false) or release removes it. setup must
 * come before auto scrolling, since run reads pager and pages.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示图片页，LinearLayout 中的圆点指示当前页，可自动翻页
 */
public class BannerController implements ViewPager.OnPageChangeListener, Runnable {

	/** 自动翻页间隔（毫秒） */
	private static final int INTERVAL = 3000;

	private Context context;
	private ViewPager pager;
	private List<View> pages;
	private List<ImageView> dots = new ArrayList<ImageView>();
	private Handler handler = new Handler();

	public BannerController(Context context) {
		this.context = context;
	}

	/**
	 * 绑定页面和指示圆点
	 */
	public void setup(ViewPager pager, List<View> pages, LinearLayout indicator) {
		this.pager = pager;
		this.pages = pages;
		pager.setAdapter(new ViewPagerAdapter(context, pages));
		pager.setOnPageChangeListener(this);
		indicator.removeAllViews();
		dots.clear();
		// The dot size is 8 dp in pixels: at density 2 the dots are 16 px with 8 px side margins.
		int size = (int) (8 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < pages.size(); i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			indicator.addView(dot, params);
			dots.add(dot);
		}
		// This colours the dots for the page shown right after the adapter is set, before any page
		// change arrives.
		selectDot(pager.getCurrentItem());
	}

	/**
	 * 开启或停止自动翻页
	 */
	public void setAutoScroll(boolean autoScroll) {
		// Removing any pending post first keeps at most one queued, so repeated calls do not speed
		// up the paging.
		handler.removeCallbacks(this);
		if (autoScroll) {
			handler.postDelayed(this, INTERVAL);
		}
	}

	/**
	 * 停止自动翻页
	 */
	public void release() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (pages.size() > 0) {
			// The page index wraps around: with 3 pages, page 2 goes to page 0.
			pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
		}
		// The repost happens even with no pages, so the loop keeps running until it is removed.
		handler.postDelayed(this, INTERVAL);
	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			// Each dot gets a new oval drawable on every change; the current page gets the first
			// colour and the rest the second.
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
			dots.get(i).setImageDrawable(circle);
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
