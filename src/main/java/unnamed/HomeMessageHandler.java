/*
 * Handles messages posted to HomeFragment's handler. what 1 rebuilds the banner pager from an
 * advert list, and what 2 turns a String into a lottery page URL and opens it.
 */
package unnamed;

import net.peltavel.R;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.entity.HuaKeAdvert;

class HomeMessageHandler implements Handler.Callback {
	
	final HomeFragment home;
	
	HomeMessageHandler(HomeFragment home){
		this.home = home;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {	    	
    	case 1:
    		// msg.obj must hold a List of HuaKeAdvert; null leaves only the built-in banners.
    		List<HuaKeAdvert> allAdverts = (List<HuaKeAdvert>)msg.obj;
    		home.setBannerData(allAdverts);
    		// The old controller stops paging first, so only the new one drives the pager.
    		home.bannerController.release();
    		home.bannerController = new BannerController(home.activity);
            home.bannerPager.setOffscreenPageLimit(home.bannerViews.size());
            home.bannerController.setup(home.bannerPager, home.bannerViews, home.bannerIndicator);
            home.bannerController.setAutoScroll(true);
			break;
		    
    	case 2:
    		try {
				String result = (String)msg.obj;					
				String params = LotteryUrlBuilder.buildOAuthUrl(home.activity, result);
				IntentUtil.openWebView(home.activity,"彩票",params,3);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(home.activity, R.string.ticket_system_error);
			}
    		break;
    	
    	}
		// Returning false lets Handler run its own handleMessage, which does nothing for a plain
		// Handler.
		return false;
	}

}
