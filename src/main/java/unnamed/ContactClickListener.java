/*
 * Handles a tap on a contact row, with behaviour chosen by the host adapter's pinnedPosition.
 * Value 1 records the call in a call-record store and starts a phone call. Value 2 shows a toast
 * for registered users, or otherwise opens an SMS invitation carrying an invitation code. Values 3
 * and 4 return the row's name as the "cityname" result to SelectCityActivityNew, hide the keyboard
 * and finish that activity. Any other value does nothing.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.peltavel.activity.SelectCityActivityNew;
import net.peltavel.entity.CallRecords;
import net.peltavel.entity.ContactMember;

class ContactClickListener implements View.OnClickListener{
	final ContactAdapter host;
	@Override
	public void onClick(View v) {

		if(host.pinnedPosition == 1){
			// A new record helper is created on each tap and stored on the host, replacing any
			// earlier one.
			host.headerHelper = new CallRecordDao(host.context);
			// A record whose user phone is null counts as absent. For a known phone the lookup
			// runs again to get the record to update.
			if(host.headerHelper.getRecordByPhone(contact.getContact_phone()).getUserphone()!=null){
				CallRecords record = host.headerHelper.getRecordByPhone(contact.getContact_phone());
				int number = record.getCallnumber();
				// Example: a record with a call count of 3 is saved with 4, and its use time is
				// set to now.
				record.setCallnumber(number+1);
				record.setUsertime(DateUtils.getNowDateTime());
				host.headerHelper.updateRecord(record);
			}else{
				// New records start with count 1, id 0 and user id "1", keyed by the contact's
				// phone and name.
				CallRecords record = new CallRecords();
				record.setUserphone(contact.getContact_phone());
				record.setUsertime(DateUtils.getNowDateTime());
				record.setCallnumber(1);
				record.setId(0);
				record.setUserid("1");
				record.setUsername(contact.getContact_name());
				host.headerHelper.insertRecord(record);
			}
			// ACTION_CALL dials directly rather than just opening the dialer.
			Intent phoneIntent = new Intent(
					Intent.ACTION_CALL,
					Uri.parse("tel:" + contact.getContact_phone()));
			host.context.startActivity(phoneIntent);
			
			return;
		} else if (host.pinnedPosition == 2){
			if(contact.isHuakeUser()){
				ToastUtil.show(host.context, "该联系人已成功注册示例通");
			}else{
				// The invitation code is the saved regmessageCode, or the saved userTelephone when
				// that is empty.
				String regmessageCode=PreferenceStore.getInstance(host.context).getString("regmessageCode", "");
				String mycode=TextUtils.isEmpty(regmessageCode)?PreferenceStore.getInstance(host.context).getString("userTelephone", ""):regmessageCode;
				// Spaces are stripped from the recipient number. The body is the SMS string
				// resource, then the code on a new line.
				IntentUtil.sendSms((Activity)host.context, contact.getContact_phone().replace(" ", ""), host.context.getString(R.string.contact_sms_body)+"\n邀请码："+mycode);
			}
			return;
		} else if(host.pinnedPosition == 3){
			// Cases 3 and 4 run identical code. host.context must be a SelectCityActivityNew, or
			// the casts throw ClassCastException.
			Intent intent = new Intent();
			intent.putExtra("cityname", contact.getContact_name());
			((SelectCityActivityNew)host.context).setResult(Activity.RESULT_OK, intent);
			InputMethodManager im = (InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        if (im.isActive()) {
	            im.hideSoftInputFromWindow(((SelectCityActivityNew)host.context).getCurrentFocus().getWindowToken(),
	            		InputMethodManager.HIDE_NOT_ALWAYS);
	        }
			((SelectCityActivityNew)host.context).finish();
		} else if(host.pinnedPosition == 4){
			Intent intent = new Intent();
			intent.putExtra("cityname", contact.getContact_name());
			((SelectCityActivityNew)host.context).setResult(Activity.RESULT_OK, intent);
			InputMethodManager im = (InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        if (im.isActive()) {
	            im.hideSoftInputFromWindow(((SelectCityActivityNew)host.context).getCurrentFocus().getWindowToken(),
	            		InputMethodManager.HIDE_NOT_ALWAYS);
	        }
			((SelectCityActivityNew)host.context).finish();
		}
		
	
		
		
	}
	
	/**
	 * The contact whose phone and name every branch uses.
	 */
	private ContactMember contact;
	public ContactClickListener(ContactAdapter host,ContactMember member) {
		this.host = host;
		contact=member;
	}
}
