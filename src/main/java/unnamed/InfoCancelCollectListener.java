/*
 * Click handler for an information collect row's cancel view: it reads the item at its stored
 * position when clicked and starts an InfoCancelCollectTask for it.
 */
package unnamed;

import android.view.View;

class InfoCancelCollectListener implements View.OnClickListener {
	final InfoCollectAdapter adapter;
	final int position;
	
	InfoCancelCollectListener(InfoCollectAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new InfoCancelCollectTask(adapter.activity, adapter, adapter.collects.get(position)).execute("http://www.app-server.example/huaKeCollectAction/cancelCollect.do");
	}

}
