/*
 * Click handler for a goods collect row's cancel text: it reads the item at its stored position
 * when clicked and starts a GoodsCancelCollectTask for it.
 */
package unnamed;

import android.view.View;

class GoodsCancelCollectListener implements View.OnClickListener {
	final GoodsCollectAdapter adapter;
	final int position;
	
	GoodsCancelCollectListener(GoodsCollectAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new GoodsCancelCollectTask(adapter.activity, adapter, adapter.collects.get(position)).execute("http://www.app-server.example/huaKeCollectAction/cancelCollect.do");
	}

}
