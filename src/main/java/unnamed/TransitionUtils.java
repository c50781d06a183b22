/*
 * Static helpers for shared-element transitions. They collect visible views by transitionName,
 * collect the views that take part in a transition, add those views as targets through nested
 * TransitionSets, and read a view's rectangle on screen. Both walkers stop at a view that is not
 * VISIBLE and skip its whole subtree.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

/**
 * 共享元素转场用到的视图查找
 */
class TransitionUtils {

	/**
	 * 收集 view 及其子视图中带 transitionName 的可见视图
	 */
	static void findNamedViews(Map<String, View> namedViews, View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = view.getTransitionName();
		if (name != null) {
			// The walk is depth-first, so when names repeat, the view visited last in child order
			// replaces earlier ones in the map.
			namedViews.put(name, view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				findNamedViews(namedViews, group.getChildAt(i));
			}
		}
	}

	/**
	 * 收集参与转场的可见视图（转场组整体计入）
	 */
	static void captureTransitioningViews(ArrayList<View> views, View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A ViewGroup flagged as a transition group is added whole instead of descending into it;
		// plain views are always leaves.
		if (view instanceof ViewGroup && !((ViewGroup) view).isTransitionGroup()) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				captureTransitioningViews(views, group.getChildAt(i));
			}
		} else {
			views.add(view);
		}
	}

	/**
	 * 把视图加为转场目标（TransitionSet 逐个加到子转场）
	 */
	static void addTargets(Transition transition, ArrayList<View> views) {
		// Recurses so every leaf transition receives every view, while the set itself gets none.
		if (transition instanceof TransitionSet) {
			TransitionSet set = (TransitionSet) transition;
			for (int i = 0; i < set.getTransitionCount(); i++) {
				addTargets(set.getTransitionAt(i), views);
			}
		} else {
			for (View view : views) {
				transition.addTarget(view);
			}
		}
	}

	/**
	 * 视图在屏幕上的区域
	 */
	static Rect getViewBounds(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// For example, a screen location of (10, 200) and a size of 50 x 30 give Rect(10, 200, 60,
		// 230).
		return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
	}
}
