/*
 * Click handler for an org row's phone view: passes the telephone of the org at the captured
 * position to IntentUtil.dial.
 */
package unnamed;

import android.view.View;

class CallPhoneListener implements View.OnClickListener {
	final OrgAdapter adapter;
	final int position;

	CallPhoneListener(OrgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.dial(adapter.context, adapter.orgs.get(position).getTelphone());
	}
}
