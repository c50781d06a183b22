/*
 * Click handler for a collect row's cancel button: on click it reads the item at its stored
 * position in the adapter's list and starts a CollectTask for that item.
 */
package unnamed;

import android.view.View;

class CancelCollectListener implements View.OnClickListener {
	final HuaKeCollectAdapter adapter;
	final int position;
	
	CancelCollectListener(HuaKeCollectAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new CollectTask(adapter.activity, adapter, adapter.collects.get(position)).execute("http://www.app-server.example/huaKeCollectAction/cancelCollect.do");
	}

}
