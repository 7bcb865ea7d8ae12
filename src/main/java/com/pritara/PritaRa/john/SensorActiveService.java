/*
 * Registers an accelerometer listener while the service runs; when ShakeEventListener reports a
 * shake, it broadcasts a headset hook key event. MyReceiver starts this service when a call rings
 * and stops it otherwise. onCreate reads "isOn" once and attaches the shake callback, onStart
 * registers the listener, and onDestroy unregisters it and ends the process.
 */
package com.pritara.PritaRa.john;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.view.KeyEvent;

public class SensorActiveService extends Service {
	SensorManager mSensorManager;
	ShakeEventListener mSensorListener;
	Context context;

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding always throws, so the service can only be used through startService and
		// stopService.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	public void onCreate() {
		super.onCreate();

		SharedPreferences preferences1 = this.getSharedPreferences("DD",
				Context.MODE_PRIVATE);
		// This is read only once, at creation, so a later change to "isOn" does not reach an
		// instance that is already running.
		final String savedValue = preferences1.getString("isOn", null);

		mSensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		mSensorListener = new ShakeEventListener();

		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			public void onShake() {
				try {

					// If the key is missing, savedValue is null and equals throws; the empty catch
					// absorbs that, so no key event is sent.
					if (savedValue.equals("true")) {
						acceptCall();
					}

				} catch (Exception e) {

				}
			}
		});
	}

	// Simulates a headset hook key release to answer the ringing call
	protected void acceptCall() {
		Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
		buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
				KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
		// Only receivers that hold CALL_PRIVILEGED get this ordered broadcast.
		this.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
	}

	/**
	 * Each start spawns three threads, and each registers the same listener on the default
	 * accelerometer at UI rate; t keeps only the last thread.
	 */
	public void onStart(Intent intent, int startId) {
		onResume();
		onPause();
		onStop();
	}

	Thread t;

	private void onStop() {
		t = new Thread(new Runnable() {
			public void run() {
				mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
				
			}
		});
		t.start();
	}

	private void onPause() {
		t = new Thread(new Runnable() {
			public void run() {
				mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
			}
		});
		t.start();
	}

	private void onResume() {
		t = new Thread(new Runnable() {
			public void run() {
				mSensorManager.registerListener(mSensorListener,
						mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_UI);

			}
		});
		t.start();
	}

	public void onDestroy() {

		// Unregistering the listener without naming a sensor removes it from every sensor, which
		// covers all the registrations made in onStart.
		mSensorManager.unregisterListener(mSensorListener);
		super.onDestroy();
		// Ends the whole app process, not just this service.
		System.exit(0);

	}
}
