package net.peltavel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

import unnamed.OnButtonClickListener;

/**
 * 下拉筛选栏：每个标题是一个按钮，点击后在栏下方弹出对应的筛选视图，再点一次收起。
 * 弹出窗口是静态的，界面切换或返回时可通过hidePopup()关闭。
 */
public class ExpandTabView extends LinearLayout implements View.OnClickListener {
	public static PopupWindow popupWindow;
	private static ToggleButton shownButton;

	private ArrayList<ToggleButton> buttons = new ArrayList<ToggleButton>();
	private ArrayList<View> tabViews = new ArrayList<View>();
	private OnButtonClickListener onButtonClickListener;

	public ExpandTabView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * One tab per title; views.get(i) is the popup of titles.get(i).
	 */
	public void setValue(ArrayList<String> titles, ArrayList<View> views) {
		removeAllViews();
		buttons.clear();
		tabViews = views;
		for (int i = 0; i < titles.size(); i++) {
			ToggleButton button = new ToggleButton(getContext());
			setButtonText(button, titles.get(i));
			button.setTag(i);
			button.setOnClickListener(this);
			addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			buttons.add(button);
		}
	}

	public String getTitle(int index) {
		return buttons.get(index).getText().toString();
	}

	public void setTitle(String title, int index) {
		setButtonText(buttons.get(index), title);
	}

	private void setButtonText(ToggleButton button, String title) {
		button.setTextOn(title);
		button.setTextOff(title);
		button.setText(title);
	}

	public void setOnButtonClickListener(OnButtonClickListener listener) {
		onButtonClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		ToggleButton button = (ToggleButton) v;
		int position = (Integer) button.getTag();
		// A second tap on the open tab only closes its popup.
		boolean wasShown = popupWindow != null && popupWindow.isShowing() && shownButton == button;
		hidePopup();
		if (wasShown)
			return;
		if (onButtonClickListener != null)
			onButtonClickListener.onButtonClick(position);
		showPopup(button, tabViews.get(position));
	}

	private void showPopup(ToggleButton button, View content) {
		if (content.getParent() != null)
			((ViewGroup) content.getParent()).removeView(content);
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (shownButton != null)
					shownButton.setChecked(false);
				shownButton = null;
				popupWindow = null;
			}
		});
		shownButton = button;
		button.setChecked(true);
		popupWindow.showAsDropDown(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (buttons.contains(shownButton))
			hidePopup();
		super.onDetachedFromWindow();
	}

	public static void hidePopup() {
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}
}
