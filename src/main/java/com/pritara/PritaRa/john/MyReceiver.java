package com.pritara.PritaRa.john;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * When "isOn" in "DD" is "true", it watches call state and starts SensorActiveService on ringing.
 * Otherwise it stops that service.
 */
public class MyReceiver extends BroadcastReceiver {
	Intent serviceIntent;
	Context appContext;
	String contactName;
	@Override
	public void onReceive(Context context, Intent intent) {
		appContext = context;
		try {
		SharedPreferences preferences1;
		preferences1 = appContext.getSharedPreferences("DD",
				Context.MODE_PRIVATE);
		// This is null if the checkbox was never toggled. equals then throws, and the catch below
		// only logs it.
		String isPlaying = preferences1.getString("isOn", null);
					if (isPlaying.equals("true")) {
						TelephonyManager tmgr = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);

						MyPhoneStateListener PhoneListener = new MyPhoneStateListener();
						tmgr.listen(PhoneListener,
								PhoneStateListener.LISTEN_CALL_STATE);

					} else {
						appContext.stopService(new Intent(appContext,
								SensorActiveService.class));

			}
	
		} catch (Exception e) {
			Log.e("Phone Receive Error", " " + e);
		}
	}

	private class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				Intent service1 = new Intent(appContext,
						SensorActiveService.class);
				appContext.startService(service1);
			}
		}
	}
}
