package com.pritara.PritaRa.john;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that calls OnShakeListener.onShake() when the total acceleration goes
 * well beyond gravity. A phone lying still or moved gently reads about 1 g and reports nothing.
 */
public class ShakeEventListener implements SensorEventListener {

	/** Total acceleration, in multiples of gravity, above which a reading counts as a shake. */
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;

	private OnShakeListener mShakeListener;

	public interface OnShakeListener {
		void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		double gForce = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		if (gForce > SHAKE_THRESHOLD_GRAVITY) {
			mShakeListener.onShake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
