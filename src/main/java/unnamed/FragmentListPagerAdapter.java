/*
 * Serves pages to a view pager straight from a caller-supplied list of fragments, with position i
 * mapping to list element i.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The list is held by reference, so later changes to it show up in getCount and getItem.
	 */
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager pagerHelper,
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

}
