package unnamed;

import android.support.v4.app.Fragment;

/**
 * lazyLoad runs each time the fragment becomes visible; subclasses check needLoad and visible
 * themselves.
 */
public abstract class BaseListFragment extends Fragment {
	
	public boolean needLoad = false;
	public boolean visible;
	
	/**
	 * 判断该Fragment是否可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visible = isVisibleToUser;
		if (visible == true) {
			lazyLoad();
		}
	}
	
	public abstract void lazyLoad();

}
