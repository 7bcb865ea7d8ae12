/*
 * Starts SensorActiveService with the switch set on or off, feeds it accelerometer readings, and
 * counts the ordered media-button broadcasts it sends. Those broadcasts are taken as answered
 * calls. Take the reading (25, 18, 9.81). Its length is √1045.24 ≈ 32.3 m/s², about 3.3 g, which
 * the tests expect to answer. The readings (0, 0, g) at 1 g and (3, 2, 11) at √134 ≈ 11.6 m/s²,
 * about 1.2 g, are expected to answer nothing.
 */
package com.pritara.PritaRa.john;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorActiveServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	private final List<Intent> answers = new ArrayList<>();

	private void startWith(String isOn) throws InterruptedException {
		app.getSharedPreferences("DD", Context.MODE_PRIVATE).edit().putString("isOn", isOn).commit();
		// Robolectric's sensor manager lists no sensors until one is added. Without this,
		// getDefaultSensor in accelerate would return null.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Holding no permission itself, this receiver only gets broadcasts sent for CALL_PRIVILEGED.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only ordered broadcasts are counted, so a plain media-button broadcast would
				// leave answers empty.
				if (isOrderedBroadcast()) {
					answers.add(intent);
				}
			}
		}, new IntentFilter(Intent.ACTION_MEDIA_BUTTON), "android.permission.CALL_PRIVILEGED", null);
		// startCommand(0, 1) passes flags 0 and start id 1. The join on t runs before any reading
		// is sent.
		Robolectric.buildService(SensorActiveService.class).create().startCommand(0, 1).get().t.join();
	}

	private void accelerate(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).setTimestamp(1).build());
		// Running the main looper delivers whatever the event triggered, including ordered
		// broadcasts, before answers is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shakeAnswersTheCall() throws InterruptedException {
		startWith("true");
		accelerate(25f, 18f, 9.81f);
		assertEquals(1, answers.size());
		// The answer is expected as a headset-hook key release carried in EXTRA_KEY_EVENT.
		KeyEvent key = answers.get(0).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		assertEquals(KeyEvent.ACTION_UP, key.getAction());
		assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, key.getKeyCode());
	}

	@Test
	public void stillOrGentlyMovedPhoneAnswersNothing() throws InterruptedException {
		startWith("true");
		accelerate(0f, 0f, SensorManager.GRAVITY_EARTH);
		accelerate(3f, 2f, 11f);
		assertTrue(answers.isEmpty());
	}

	@Test
	public void shakeWhileSwitchedOffAnswersNothing() throws InterruptedException {
		startWith("false");
		accelerate(25f, 18f, 9.81f);
		assertTrue(answers.isEmpty());
	}
}
