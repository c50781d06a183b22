/*
 * Hosts three collection lists (service, goods and merchant) as pages 0 to 2 of a ViewPager and
 * keeps a row of three radio buttons in step with it. Checking a button moves the pager without
 * animation. Any page change, from a swipe or from that move, reaches onPageSelected, which
 * recolours the buttons. The current page's button gets selectedColor text on a normalColor
 * background, and the other two get the reverse. The child fragments are created with this
 * fragment and given to a pager adapter on the child fragment manager, so they live as its
 * children.
 */
package unnamed;

import net.peltavel.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class CollectTabsFragment extends Fragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private FragmentManager helper = null;
	private ViewPager pager;
	/**
	 * The three tab fragments are created once per instance of this fragment, and the order they
	 * are added to the list in bindViews fixes their page indices 0, 1 and 2.
	 */
	private ServiceCollectFragment serviceTab = new ServiceCollectFragment();
	private GoodsCollectFragment goodsTab = new GoodsCollectFragment();
	private MerchantCollectFragment merchantTab = new MerchantCollectFragment();
	
	
	private RadioGroup tabGroup = null;
	private RadioButton firstTabButton = null;
	private RadioButton secondTabButton = null;
	private RadioButton thirdTabButton = null;
	/**
	 * Each pair is applied crosswise: the current tab shows selectedColor text on normalColor, and
	 * the others show normalColor text on selectedColor.
	 */
	private int normalColor, selectedColor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.x_collect_tabs_content, container,
				false);
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}

	/**
	 * Looks up every view in the inflated layout, so it must run after onCreateView, as it does
	 * from onViewCreated; the fields it sets are what the listener methods below rely on.
	 */
	public void bindViews(View view) {
		tabGroup = (RadioGroup) view.findViewById(R.id.collect_tab_bar);
		pager = (ViewPager) view.findViewById(R.id.vPager);
		firstTabButton = (RadioButton) view.findViewById(R.id.collect_service);
		secondTabButton = (RadioButton) view.findViewById(R.id.collect_goods);
		thirdTabButton = (RadioButton) view.findViewById(R.id.collect_merchant);
		pager.setOnPageChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		normalColor=getResources().getColor(R.color.light_blue1);
		selectedColor=getResources().getColor(R.color.white1);
		List<Fragment> tabs=new ArrayList<Fragment>();
		tabs.add(serviceTab);tabs.add(goodsTab);tabs.add(merchantTab);
		pager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), tabs));
		 // The page 0 colours are applied directly here, the same as case 0 of onPageSelected, so
		 // the bar is right before any page change happens.
		 firstTabButton.setTextColor(selectedColor);
		 firstTabButton.setBackgroundColor(normalColor);
		 secondTabButton.setTextColor(normalColor);
		 secondTabButton.setBackgroundColor(selectedColor);
		 thirdTabButton.setTextColor(normalColor);
		 thirdTabButton.setBackgroundColor(selectedColor);
		pager.setCurrentItem(0);
		// A limit equal to the page count (3) keeps every page within reach of the current one, so
		// all three child fragments stay created while switching tabs.
		pager.setOffscreenPageLimit(tabs.size());
		pager.setScrollContainer(false);

	}

	

	@Override
	public void onPageSelected(int position) {
		// Positions match the order of the tab list; any other position leaves the colours as they
		// are. A swipe only recolours the buttons here and does not change which radio button is
		// checked.
		switch (position) {
		case 0:
			 firstTabButton.setTextColor(selectedColor);
			 firstTabButton.setBackgroundColor(normalColor);
			 secondTabButton.setTextColor(normalColor);
			 secondTabButton.setBackgroundColor(selectedColor);
			 thirdTabButton.setTextColor(normalColor);
			 thirdTabButton.setBackgroundColor(selectedColor);
			break;
		case 1:
			 firstTabButton.setTextColor(normalColor);
			 firstTabButton.setBackgroundColor(selectedColor);
			 secondTabButton.setTextColor(selectedColor);
			 secondTabButton.setBackgroundColor(normalColor);
			 thirdTabButton.setTextColor(normalColor);
			 thirdTabButton.setBackgroundColor(selectedColor);
			break;
		case 2:
			 firstTabButton.setTextColor(normalColor);
			 firstTabButton.setBackgroundColor(selectedColor);
			 secondTabButton.setTextColor(normalColor);
			 secondTabButton.setBackgroundColor(selectedColor);
			 thirdTabButton.setTextColor(selectedColor);
			 thirdTabButton.setBackgroundColor(normalColor);
			break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button id maps to the page index of its tab; passing false jumps straight to the
		// page, and the change still calls onPageSelected, which recolours the bar.
		switch (checkedId) {
		case R.id.collect_service:
			pager.setCurrentItem(0, false);
			break;
		case R.id.collect_goods:
			pager.setCurrentItem(1, false);
			break;
		case R.id.collect_merchant:
			pager.setCurrentItem(2, false);
			break;

		}
	}

	@Override
	public void onClick(View v) {

	}

}
