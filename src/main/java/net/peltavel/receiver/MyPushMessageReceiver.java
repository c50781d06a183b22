/*
 * Receives the Baidu push broadcasts. register starts the push work (from TaskListActivity); when
 * the push service reports the bind, the channel id and user id are sent with the user's phone to
 * the server through UserChannelBind, so pushes can reach this user.
 */
package net.peltavel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceStore;
import unnamed.UserChannelBind;

public class MyPushMessageReceiver extends BroadcastReceiver {

	/** Starts the push work with the api key from the manifest's meta-data "api_key". */
	public static void register(Context context) {
		String apiKey = null;
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (metaData != null) {
				apiKey = metaData.getString("api_key");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Login type 0: by api key.
		PushManager.startWork(context.getApplicationContext(), 0, apiKey);
	}

	// A bind result comes as action RECEIVE with method "method_bind", error code 0 on success and
	// the JSON content {"response_params":{"channel_id":..,"user_id":..}}.
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("method_bind".equals(intent.getStringExtra("method")) && intent.getIntExtra("error_msg", 0) == 0) {
			try {
				JSONObject params = new JSONObject(new String(intent.getByteArrayExtra("content")))
						.getJSONObject("response_params");
				String phone = PreferenceStore.getInstance(context).getString("userTelephone", "");
				new UserChannelBind(phone, params.getString("channel_id"), params.getString("user_id")).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
