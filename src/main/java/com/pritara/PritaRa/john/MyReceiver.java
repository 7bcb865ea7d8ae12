package com.pritara.PritaRa.john;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * When "isOn" in "DD" is "true", it watches call state, starts SensorActiveService on ringing and
 * stops it once the call no longer rings. Otherwise it stops that service and the watch.
 */
public class MyReceiver extends BroadcastReceiver {
	Intent serviceIntent;
	static Context appContext;
	String contactName;
	// One call state listener per process, so repeated broadcasts don't pile them up.
	static MyPhoneStateListener PhoneListener;
	@Override
	public void onReceive(Context context, Intent intent) {
		appContext = context;
		try {
		SharedPreferences preferences1;
		preferences1 = appContext.getSharedPreferences("DD",
				Context.MODE_PRIVATE);
		// This is null if the checkbox was never toggled. equals then throws, and the catch below
		// only logs it.
		String savedValue = preferences1.getString("isOn", null);
		TelephonyManager tmgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
					if (savedValue.equals("true")) {

						if (PhoneListener == null) {
							PhoneListener = new MyPhoneStateListener();
						}
						tmgr.listen(PhoneListener,
								PhoneStateListener.LISTEN_CALL_STATE);

					} else {
						appContext.stopService(new Intent(appContext,
								SensorActiveService.class));
						if (PhoneListener != null) {
							tmgr.listen(PhoneListener, PhoneStateListener.LISTEN_NONE);
						}

			}
	
		} catch (Exception e) {
			Log.e("Phone Receive Error", " " + e);
		}
	}

	private class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				appContext.startService(new Intent(appContext,
						SensorActiveService.class));
			} else {
				appContext.stopService(new Intent(appContext,
						SensorActiveService.class));
			}
		}
	}
}
