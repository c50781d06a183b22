/*
 * Shows the merchant's orders as four swipeable fragment pages with a RadioGroup tab bar, and
 * keeps the tabs and pages in step both ways. Checking a tab moves the pager, and selecting a page
 * checks the matching tab. The setup runs in requestAdvertisements, which onCreate calls after
 * setContentView: it looks up the views, registers this activity as the listener for all three,
 * and builds the pager. The back button finishes the activity.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import unnamed.GoodsOrderType2Fragment;
import unnamed.AppBaseActivity;
import unnamed.MerchantOrderListFragment;
import unnamed.XjOrderFragment;
import unnamed.YhdjOrderFragment;

public class MerchantOrderActivity extends AppBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioGroup tabGroup;
    private LinearLayout backButton;
    private FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * The four fragments are created with the activity. Their order in the list built in
     * requestAdvertisements fixes their page indexes 0 to 3, and both onCheckedChanged and
     * onPageSelected hard-code those indexes.
     */
    private MerchantOrderListFragment firstFragment = new MerchantOrderListFragment();
    private YhdjOrderFragment secondFragment = new YhdjOrderFragment();
    private XjOrderFragment thirdFragment = new XjOrderFragment();
    private GoodsOrderType2Fragment fourthFragment = new GoodsOrderType2Fragment();

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_order);
        requestAdvertisements();
    }

    private void requestAdvertisements() {
        // These lookups must follow setContentView in onCreate; before the layout is set,
        // findViewById finds nothing and the listener calls below would throw.
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        tabGroup = (RadioGroup) findViewById(R.id.rg_my_order_title);
        viewPager = (ViewPager) findViewById(R.id.order_viewpager);

        backButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);
        // The adapter receives the list in tab order, so page 0 is the first fragment and page 3
        // the fourth.
        viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager,
                fragments));
        viewPager.setCurrentItem(0);
        // The limit equals the page count (4), so every fragment stays alive once it is created
        // and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setScrollContainer(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Jumps straight to the page without smooth scrolling (false). Each tab id maps to the
        // page index of its fragment; any other id is ignored.
        switch (checkedId) {
        case R.id.rb_direct_sale:
            viewPager.setCurrentItem(0, false);
            break;
        case R.id.rb_intergral_anding:
            viewPager.setCurrentItem(1, false);
            break;
        case R.id.rb_cash_jiexian:
            viewPager.setCurrentItem(2, false);
            break;
        case R.id.rb_gen_current:
            viewPager.setCurrentItem(3, false);
            break;
        default:
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This is the reverse of onCheckedChanged: a swipe to page n checks the tab that
        // onCheckedChanged maps to page n, so the tab bar follows the finger.
        switch (position) {
        case 0:
            tabGroup.check(R.id.rb_direct_sale);
            break;
        case 1:
            tabGroup.check(R.id.rb_intergral_anding);
            break;
        case 2:
            tabGroup.check(R.id.rb_cash_jiexian);
            break;
        case 3:
            tabGroup.check(R.id.rb_gen_current);
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;
        default:
            break;
        }
    }

}
