/*
 * Handles a tap on a call-history row: it bumps or creates the stored record for that number, then
 * starts a phone call to it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import net.peltavel.entity.CallRecords;

class CallRecordItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 通话记录列表项目点击监听
	 */

	final DialerFragment owner;

	CallRecordItemClickListener(DialerFragment dialerFragment) {
		owner = dialerFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		CallRecords callRecords;
		callRecords = owner.records.get(i);
		// The lookup is treated as returning an object with a null phone when nothing is stored
		// for the number, so the test reads that field rather than checking the result for null.
		if (owner.callRecordDao.getRecordByPhone(callRecords.getUserphone())
				.getUserphone() != null) {
			CallRecords savedRecord = owner.callRecordDao
					.getRecordByPhone(callRecords.getUserphone());
			// For example, a stored count of 3 becomes 4, and the time is reset to now.
			savedRecord.setCallnumber(savedRecord.getCallnumber() + 1);
			savedRecord.setUsertime(DateUtils.getNowDateTime());
			owner.callRecordDao.updateRecord(savedRecord);
		} else {
			// The clicked row's object is saved as it is, keeping its own count and time.
			owner.callRecordDao.insertRecord(callRecords);
		}
		Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ callRecords.getUserphone()));
		owner.startActivity(in);

	}

}
