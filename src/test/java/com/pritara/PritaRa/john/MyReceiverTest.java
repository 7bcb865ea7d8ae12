/*
 * Sends phone-state broadcasts to the app and checks whether SensorActiveService is started or
 * stopped, depending on the isOn value in DD. phoneStateWith writes that value, broadcasts, and
 * runs the main looper so that delivery finishes before the test reads what the shadow application
 * recorded.
 */
package com.pritara.PritaRa.john;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);

	private void phoneStateWith(String isOn) {
		// A null argument leaves DD untouched. Robolectric gives each test a fresh application, so
		// isOn is then absent.
		if (isOn != null) {
			app.getSharedPreferences("DD", Context.MODE_PRIVATE).edit().putString("isOn", isOn).commit();
		}
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ringingStartsTheServiceWhenOnAndTheCallsEndStopsIt() {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The ringing state must be set before the broadcast, because the receiver reads the state
		// when it is delivered.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		phoneStateWith("true");
		assertEquals(SensorActiveService.class.getName(),
				shadowApp.getNextStartedService().getComponent().getClassName());
		// Ringing with the switch on must start the service without also stopping it.
		assertNull(shadowApp.getNextStoppedService());
		// No second broadcast is sent here. Only the change to idle and running the looper come
		// before the stop is expected.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SensorActiveService.class.getName(),
				shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void offStopsTheService() {
		phoneStateWith("false");
		assertEquals(SensorActiveService.class.getName(),
				shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void nothingSavedStartsAndStopsNothing() {
		// With nothing saved, the service should be neither started nor stopped.
		phoneStateWith(null);
		assertNull(shadowApp.getNextStartedService());
		assertNull(shadowApp.getNextStoppedService());
	}
}
