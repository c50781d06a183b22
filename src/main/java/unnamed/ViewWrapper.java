/*
 * Wraps a view in a FrameLayout. The wrapper keeps its children's state out of the view
 * hierarchy's save and restore passes.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class ViewWrapper extends FrameLayout {

	/**
	 * 进行View包装
	 * 
	 * @param view
	 *            （将被包装的view）
	 * @return (包装后返回的view)
	 */
	static ViewGroup wrapView(View view) {
		ViewWrapper wrapper = new ViewWrapper(view.getContext());

		// The wrapper takes over the original layout params so it fills the slot the view was
		// sized for, and the view itself is then set to fill the wrapper.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {

			wrapper.setLayoutParams(params);

		}
		view.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		wrapper.addView(view);

		return wrapper;

	}

	public ViewWrapper(Context context) {

		super(context);

	}

	@Override
	protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {

		// Only the wrapper's own state is saved and restored; its children are skipped.
		dispatchFreezeSelfOnly(container);

	}

	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {

		dispatchThawSelfOnly(container);

	}

}
