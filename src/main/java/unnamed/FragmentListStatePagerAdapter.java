/*
 * Serves view pager pages from a caller-supplied fragment list through the state-saving pager base
 * class. That base class can destroy off-screen fragments and keep only their saved state.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListStatePagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	public FragmentListStatePagerAdapter(FragmentManager pagerHelper,
			List<Fragment> list) {
		super(pagerHelper);
		this.fragments = list;
		
	}

	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	/**
	 * Only delegates to the base class and adds no behaviour of its own.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

}
