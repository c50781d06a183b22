/*
 * A linear layout that passes every size change, with the new and old width and height, to one
 * optional listener after the normal handling.
 */
package net.peltavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.OnResizeListener;

/**
 * 聊天界面的根布局，大小改变（如弹出软键盘）时通知监听器。
 */
public class ChatLayout extends LinearLayout {
	private OnResizeListener onResizeListener;

	public ChatLayout(Context context) {
		super(context);
	}

	public ChatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		onResizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The standard size-change handling runs before the listener is told.
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, size changes get only the standard handling.
		if (onResizeListener != null)
			onResizeListener.onResize(w, h, oldw, oldh);
	}
}
