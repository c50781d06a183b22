package net.peltavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.OnValueChangeListener;
import unnamed.PickerAutoScroller;
import unnamed.PickerItem;
import unnamed.PickerSmoothScroller;

/**
 * 滚轮选择器：上下拖动选项，松手后居中的选项即为所选。快速划动时继续滚动一段（PickerSmoothScroller），
 * 停下后自动对齐到中间一行（PickerAutoScroller），选中结果通过OnValueChangeListener回调。
 * 滚动在后台线程中进行，通过handler的消息1在主线程重绘。
 */
public class ScrollerNumberPicker extends View {
	/** A flick is shorter than this many milliseconds ... */
	private static final long FLING_TIME = 200;
	/** ... and longer than this many pixels. */
	private static final int FLING_DISTANCE = 100;
	private static final int ITEM_NUMBER = 5;

	private ArrayList<PickerItem> itemList = new ArrayList<PickerItem>();
	private OnValueChangeListener onSelectListener;
	private float controlWidth;
	private float controlHeight;
	private int unitHeight;
	private float normalTextSize;
	private int selectedTextSize;
	private int normalColor = 0xff333333;
	private int selectedColor = 0xffff6600;
	private int lineColor = 0xffcccccc;
	private Paint linePaint = new Paint();
	private int downY;
	private long downTime;
	private Thread flingThread;
	private boolean touchBlocked;

	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				invalidate();
		}
	};

	public ScrollerNumberPicker(Context context) {
		super(context);
		init(context);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		unitHeight = (int) (40 * density);
		normalTextSize = 14 * scaledDensity;
		selectedTextSize = (int) (20 * scaledDensity);
		controlHeight = ITEM_NUMBER * unitHeight;
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(2f);
	}

	/**
	 * Replaces the options; the first one starts at the top row until setDefault is called.
	 */
	public void setData(ArrayList<String> data) {
		itemList.clear();
		for (int i = 0; i < data.size(); i++) {
			PickerItem item = new PickerItem(this);
			item.index = i;
			item.text = data.get(i);
			item.x = 0;
			item.y = i * unitHeight;
			itemList.add(item);
		}
		invalidate();
	}

	/**
	 * Moves the option at index into the center row.
	 */
	public void setDefault(int index) {
		if (index < 0 || index >= itemList.size())
			return;
		defaultMove((int) itemList.get(index).getDistanceToCenter());
	}

	/** Text of the centered option, or "". */
	public String getSelectedText() {
		for (PickerItem item : itemList) {
			if (item.isInCenter())
				return item.text;
		}
		return "";
	}

	public void setOnSelectListener(OnValueChangeListener listener) {
		onSelectListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		controlWidth = getMeasuredWidth();
		setMeasuredDimension(getMeasuredWidth(), (int) controlHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Two lines frame the center row.
		float top = controlHeight / 2 - unitHeight / 2;
		float bottom = controlHeight / 2 + unitHeight / 2;
		canvas.drawLine(0, top, controlWidth, top, linePaint);
		canvas.drawLine(0, bottom, controlWidth, bottom, linePaint);
		for (PickerItem item : itemList)
			item.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			touchBlocked = flingThread != null && flingThread.isAlive();
		if (touchBlocked)
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = y;
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			actionMove(y - downY);
			break;
		case MotionEvent.ACTION_UP:
			int move = y - downY;
			if (System.currentTimeMillis() - downTime < FLING_TIME && Math.abs(move) > FLING_DISTANCE) {
				flingThread = new Thread(new PickerSmoothScroller(this, move));
				flingThread.start();
			} else {
				moveItems(this, move);
				onScrollFinished(this);
			}
			break;
		}
		return true;
	}

	/**
	 * Follows the finger and reports the option passing the center.
	 */
	private void actionMove(int move) {
		for (PickerItem item : itemList)
			item.setOffset(move);
		if (onSelectListener != null) {
			for (PickerItem item : itemList) {
				if (item.isInCenter()) {
					onSelectListener.onValueChanging(item.index, item.text);
					break;
				}
			}
		}
		invalidate();
	}

	private void defaultMove(int move) {
		for (PickerItem item : itemList)
			item.scrollBy(move);
		handler.sendEmptyMessage(1);
	}

	public static ArrayList<PickerItem> getItemList(ScrollerNumberPicker picker) {
		return picker.itemList;
	}

	public static OnValueChangeListener getOnSelectListener(ScrollerNumberPicker picker) {
		return picker.onSelectListener;
	}

	public static int getSelectedColor(ScrollerNumberPicker picker) {
		return picker.selectedColor;
	}

	public static int getNormalColor(ScrollerNumberPicker picker) {
		return picker.normalColor;
	}

	public static float getNormalTextSize(ScrollerNumberPicker picker) {
		return picker.normalTextSize;
	}

	public static int getSelectedTextSize(ScrollerNumberPicker picker) {
		return picker.selectedTextSize;
	}

	public static int getUnitHeight(ScrollerNumberPicker picker) {
		return picker.unitHeight;
	}

	public static float getControlWidth(ScrollerNumberPicker picker) {
		return picker.controlWidth;
	}

	public static float getControlHeight(ScrollerNumberPicker picker) {
		return picker.controlHeight;
	}

	/**
	 * Shifts every option by a temporary offset (from the fling thread) and redraws.
	 */
	public static void setItemsOffset(ScrollerNumberPicker picker, int offset) {
		for (PickerItem item : picker.itemList)
			item.setOffset(offset);
		picker.handler.sendEmptyMessage(1);
	}

	/**
	 * Commits a move of the given distance, then lets PickerAutoScroller bring the centered option
	 * exactly to the middle row and report it.
	 */
	public static void moveItems(ScrollerNumberPicker picker, int move) {
		int align = 0;
		// Moving down, the first centered option from the top is taken; moving up, from the bottom.
		if (move > 0) {
			for (int i = 0; i < picker.itemList.size(); i++) {
				if (picker.itemList.get(i).isInCenter()) {
					align = (int) picker.itemList.get(i).getDistanceToCenter();
					break;
				}
			}
		} else {
			for (int i = picker.itemList.size() - 1; i >= 0; i--) {
				if (picker.itemList.get(i).isInCenter()) {
					align = (int) picker.itemList.get(i).getDistanceToCenter();
					break;
				}
			}
		}
		for (PickerItem item : picker.itemList)
			item.scrollBy(move);
		new Thread(new PickerAutoScroller(picker, align)).start();
		picker.handler.sendEmptyMessage(1);
	}

	/**
	 * When the options were moved past either end so that none is centered, the nearest end option
	 * is brought back to the middle row and reported.
	 */
	public static void onScrollFinished(ScrollerNumberPicker picker) {
		ArrayList<PickerItem> items = picker.itemList;
		if (items.isEmpty())
			return;
		for (PickerItem item : items) {
			if (item.isInCenter())
				return;
		}
		int move = (int) items.get(0).getDistanceToCenter();
		if (move < 0)
			picker.defaultMove(move);
		else
			picker.defaultMove((int) items.get(items.size() - 1).getDistanceToCenter());
		for (PickerItem item : items) {
			if (item.isInCenter()) {
				if (picker.onSelectListener != null)
					picker.onSelectListener.onValueSelected(item.index, item.text);
				break;
			}
		}
	}
}
