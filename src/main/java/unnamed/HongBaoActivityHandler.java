/*
 * Updates the red-packet list screen from messages its loaders send, choosing the work by
 * msg.what. A value of 1 merges a loaded page into the activity's shared list and adapter, 0
 * reports a failed load, 5 sets pull-to-load from a total page count, 2 fills the flipper of
 * winner lines and 3 asks the activity to request winners. All state lives in the activity and is
 * reached through its static accessors, so the activity's page counter decides whether a page
 * replaces or extends the list.
 */
package unnamed;

import net.peltavel.R;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.peltavel.activity.HongBaoActivity;
import net.peltavel.entity.HongBaoFrom;

/**
 * 手气红包数据加载消息处理
 *
 */
public class HongBaoActivityHandler extends Handler {
	/**
	 * Activity whose views, list, adapter and page counter every case reads and changes.
	 */
	final HongBaoActivity activity;
	
	private HongBaoActivityHandler(HongBaoActivity activity) {
		this.activity = activity;
	}

	public HongBaoActivityHandler(HongBaoActivity activity, HongBaoAccessMarker marker) {
		this(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				// A successful load hides the load button that case 0 shows.
				HongBaoActivity.getLoadButton(activity).setVisibility(View.GONE);
				// msg.obj must be a non-null List here; the cast or the size() call fails
				// otherwise.
				List hongbaoList = (List)msg.obj;
				if (hongbaoList.size() > 0) {
					// Page 1 means a fresh load, so old rows are dropped before the new page is
					// added; later pages only append.
					if (HongBaoActivity.getPage(activity) == 1) {
						HongBaoActivity.getHongBaoList(activity).clear();
					}
					HongBaoActivity.getHongBaoList(activity).addAll(hongbaoList);
					
					// The adapter is built lazily on the first non-empty page, over the activity's
					// own list, so later pages only need a change notification.
					if (HongBaoActivity.getAdapter(activity) == null) {
						HongBaoActivity.setAdapter(activity, new HongBaoAdapter(activity,R.layout.hongbao_item, HongBaoActivity.getHongBaoList(activity)));
						HongBaoActivity.getListView(activity).setAdapter(HongBaoActivity.getAdapter(activity));
					} else {
						HongBaoActivity.getAdapter(activity).notifyDataSetChanged();
					}
					
					// A page shorter than 10 rows is taken as the last one: with 7 rows
					// pull-to-load is turned off, with 10 it stays on.
					if (hongbaoList.size() < 10) {
						HongBaoActivity.getListView(activity).setPullLoadEnable(false);
					} else {
						HongBaoActivity.getListView(activity).setPullLoadEnable(true);
					}
				} else {
					// An empty page 1 still clears the stored rows, and the adapter, if one
					// exists, is told of the change.
					if (HongBaoActivity.getPage(activity) == 1) {
						HongBaoActivity.getHongBaoList(activity).clear();
					}
					if (HongBaoActivity.getAdapter(activity) != null) {
						HongBaoActivity.getAdapter(activity).notifyDataSetChanged();
					}
					HongBaoActivity.getListView(activity).setPullLoadEnable(false);
				}
				// Both branches advance the page counter and end the refresh, so the next
				// load-more asks for the following page.
				HongBaoActivity.nextPage(activity);
				HongBaoActivity.endRefresh(activity);
				break;
			case 0:
				// Unlike case 1, nextPage is not called here, so the page counter stays where it
				// was, and the load button is shown again.
				HongBaoActivity.getLoadButton(activity).setVisibility(View.VISIBLE);
				ToastUtil.show(activity, "没有加载到红包信息");
				HongBaoActivity.endRefresh(activity);
				break;
			case 5:
				// msg.obj must be an Integer total page count. Pull-to-load turns off when the
				// page counter minus one equals it: a counter of 4 with 3 total pages disables it,
				// a counter of 3 with 3 pages keeps it on.
				int totalPage = (Integer)msg.obj; 
				if((HongBaoActivity.getPage(activity)-1) == totalPage){
					HongBaoActivity.getListView(activity).setPullLoadEnable(false);
				}else{
					HongBaoActivity.getListView(activity).setPullLoadEnable(true);
				}
				break;
			case 2:
				// msg.obj is the winner list. Each inflated view has three text slots, and each
				// slot shows one entry as its phone number, padding, then the amount between 获得
				// and 元.
				List<HongBaoFrom> messages = (List<HongBaoFrom>)msg.obj;
				if(messages.size() >= 3){
					HongBaoActivity.getFlipper(activity).removeAllViews();
					// Only full groups of three become views: 7 entries give 2 views covering
					// entries 0 to 5, and entry 6 is not shown.
					for(int position = 0; position < messages.size()/3 ; position++){
						View messageView = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
						((TextView)messageView.findViewById(R.id.hongbao_detail_message1)).setText(messages.get(position*3).getCellphone()+"                  获得"+messages.get(position*3).getMoney()+"元");
	            		((TextView)messageView.findViewById(R.id.hongbao_detail_message2)).setText(messages.get(position*3+1).getCellphone()+"                  获得"+messages.get(position*3+1).getMoney()+"元");
	            		((TextView)messageView.findViewById(R.id.hongbao_detail_message3)).setText(messages.get(position*3+2).getCellphone()+"                  获得"+messages.get(position*3+2).getMoney()+"元");
	            		HongBaoActivity.getFlipper(activity).addView(messageView);
	            		if(messages.size() == 1){
		            		View messageView1 = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
		            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message1)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(position*3).getMoney()+"元");
		            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message2)).setText(messages.get(1).getCellphone()+"                  获得"+messages.get(position*3+1).getMoney()+"元");
		            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message3)).setText(messages.get(2).getCellphone()+"                  获得"+messages.get(position*3+2).getMoney()+"元");
		            		HongBaoActivity.getFlipper(activity).addView(messageView1);
	            		}
					}
				}else if(messages.size() > 0){
					// With one or two entries the flipper still gets two views, and the three
					// slots are filled by repeating entries.
					HongBaoActivity.getFlipper(activity).removeAllViews();
					// A single entry fills all six slots of both views.
					if(messages.size() == 1){
						View messageView = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
						((TextView)messageView.findViewById(R.id.hongbao_detail_message1)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		((TextView)messageView.findViewById(R.id.hongbao_detail_message2)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		((TextView)messageView.findViewById(R.id.hongbao_detail_message3)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		HongBaoActivity.getFlipper(activity).addView(messageView);
	            		
	            		View messageView1 = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
	            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message1)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message2)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message3)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		HongBaoActivity.getFlipper(activity).addView(messageView1);
					}else if(messages.size() == 2){
						// Two entries alternate across the slots: 0, 1, 0 in the first view and 1,
						// 0, 1 in the second.
						View messageView = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
						((TextView)messageView.findViewById(R.id.hongbao_detail_message1)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		((TextView)messageView.findViewById(R.id.hongbao_detail_message2)).setText(messages.get(1).getCellphone()+"                  获得"+messages.get(1).getMoney()+"元");
	            		((TextView)messageView.findViewById(R.id.hongbao_detail_message3)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		HongBaoActivity.getFlipper(activity).addView(messageView);
	            		
	            		View messageView1 = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
	            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message1)).setText(messages.get(1).getCellphone()+"                  获得"+messages.get(1).getMoney()+"元");
	            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message2)).setText(messages.get(0).getCellphone()+"                  获得"+messages.get(0).getMoney()+"元");
	            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message3)).setText(messages.get(1).getCellphone()+"                  获得"+messages.get(1).getMoney()+"元");
	            		HongBaoActivity.getFlipper(activity).addView(messageView1);
					}
				}else if(messages.size() <= 0){
            		// An empty list replaces the flipper's views with two placeholder views.
            		HongBaoActivity.getFlipper(activity).removeAllViews();
            		View messageView = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
            		((TextView)messageView.findViewById(R.id.hongbao_detail_message2)).setText("暂无中奖信息");
            		
            		View messageView1 = LayoutInflater.from(activity).inflate(R.layout.hongbao_detail_message, null);
            		((TextView)messageView1.findViewById(R.id.hongbao_detail_message2)).setText("暂无中奖信息");
            		
            		HongBaoActivity.getFlipper(activity).addView(messageView);
            		HongBaoActivity.getFlipper(activity).addView(messageView1);
				}
				break;
			case 3:
				// Case 3 carries no data and only starts the activity's winner request.
				HongBaoActivity.requestWinners(activity);
				break;
			default:
				break;
		}
	}
}
