/*
 * Deletes a call-history row on long press, removing it from the fragment's shared list and from
 * storage, then redraws the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.peltavel.entity.CallRecords;

class CallRecordLongClickListener implements AdapterView.OnItemLongClickListener {
	/**
	 * 通话记录列表项目长按点击
	 */

	final DialerFragment owner;

	CallRecordLongClickListener(DialerFragment dialerFragment) {
		owner = dialerFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int i, long l) {
		CallRecords data = owner.records.get(i);
		owner.records.remove(i);
		owner.callRecordDao.deleteRecord(data.getId() + "");
		owner.recordsAdapter.notifyDataSetChanged();
		// Returning true consumes the long press, so the row's normal click, which would dial, is
		// not also fired.
		return true;
	}
}
