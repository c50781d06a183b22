/*
 * Handler that builds MerchantManageActivity's screen from one MerchantsStatusInfo. It fills the
 * name, balance and avatar views and picks the level icon from the VIP flag. It then stores the
 * merchant, goods and organisation states, sets layouts and status labels from them, and saves the
 * values through saveMerchantInfo. Last, it sets up a three-page fragment pager.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.activity.MerchantManageActivity;
import net.peltavel.entity.MerchantsStatusInfo;

public class MerchantManageHandler extends Handler {
	MerchantManageActivity activity;

	public MerchantManageHandler(MerchantManageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MerchantsStatusInfo info = (MerchantsStatusInfo)msg.obj;
		MerchantManageActivity.getNameText(activity).setText(info.getMerName());
		MerchantManageActivity.getHuabiText(activity).setText(info.getMoney()+"");
		MerchantManageActivity.getGoldText(activity).setText(info.getGold()+"");
		MerchantManageActivity.getMoneyText(activity).setText(info.getMerMoney()+"");
	    ImageLoader.getInstance().displayImage(info.getMerImg(), MerchantManageActivity.getAvatarImage(activity));
	    MerchantManageActivity.setVipState(activity,info.getIsvip());
	    // VIP state 1 shows level2; any other value, including 0, shows level1.
	    if(MerchantManageActivity.getVipState(activity) == 1){
	    	MerchantManageActivity.getLevelImage(activity).setImageResource(R.drawable.level2);
	    }else{
	    	MerchantManageActivity.getLevelImage(activity).setImageResource(R.drawable.level1);
	    }
	    MerchantManageActivity.setMerchantState(activity,info.getMerStatus());
		MerchantManageActivity.setGoodsNum(activity,info.getGoodsNum());
		MerchantManageActivity.setOrgState(activity,info.getOrgStatus());
		// 1 = approved
		if(MerchantManageActivity.getMerchantState(activity) != 1){
			// For any merchant state except 1, the organisation layout is made visible; nothing
			// here hides it again.
			MerchantManageActivity.getOrgLayout(activity).setVisibility(View.VISIBLE);
		}
		// Likewise, the goods layout is shown for any organisation state other than 1.
		if(MerchantManageActivity.getOrgState(activity) != 1){
			MerchantManageActivity.getGoodsLayout(activity).setVisibility(View.VISIBLE);
		}
		// Merchant states 0 to 4 each have a label; any other value leaves the label text
		// unchanged.
		switch(MerchantManageActivity.getMerchantState(activity)){
		case 0 :
			MerchantManageActivity.getStateText(activity).setText("已删除");
			break;
		case 1 :
			MerchantManageActivity.getStateText(activity).setText("审核通过");
			break;
		case 2 :
			MerchantManageActivity.getStateText(activity).setText("待审核");
			break;
		case 3 :
			MerchantManageActivity.getStateText(activity).setText("审核不通过");
			break;
		case 4 :
			MerchantManageActivity.getStateText(activity).setText("未激活");
			break;
		}
		// Organisation states cover only 0 to 3, so state 4 or any other value keeps whatever text
		// the label already held.
		switch(MerchantManageActivity.getOrgState(activity)){
		case 0 :
			MerchantManageActivity.getOrgStatusText(activity).setText("已删除");
			break;
		case 1 :
			MerchantManageActivity.getOrgStatusText(activity).setText("审核通过");
			break;
		case 2 :
			MerchantManageActivity.getOrgStatusText(activity).setText("待审核");
			break;
		case 3 :
			MerchantManageActivity.getOrgStatusText(activity).setText("审核不通过");
			break;
		}
		float discount = info.getOrgBaseDiscount();
		// The labels are read back from the views after both switches, so the saved strings match
		// what is shown. floatValue is called on money, gold and merchant money, so none of them
		// may be null.
		activity.saveMerchantInfo(info.getMoney().floatValue(), info.getGold().floatValue(), info.getMerMoney().floatValue(), discount, info.getMerName(), 
				MerchantManageActivity.getStateText(activity).getText().toString(), 
				MerchantManageActivity.getOrgStatusText(activity).getText().toString());
		// The pages are, in order, the data helper, a fragment from createFragment, and the list
		// helper. The offscreen limit equals the page count, 3, so every page stays alive once
		// built.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(MerchantManageActivity.getDataHelper(activity));
		fragments.add(activity.createFragment());
		fragments.add(MerchantManageActivity.getListHelper(activity));
		MerchantManageActivity.getPager(activity).setAdapter(new FragmentListPagerAdapter(MerchantManageActivity.getPagerAdapter(activity),fragments));
		MerchantManageActivity.getPager(activity).setOffscreenPageLimit(fragments.size()); 
	}
}
