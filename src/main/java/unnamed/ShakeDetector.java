/*
 * Detects shakes with the accelerometer. The constructor registers for sensor events, and each
 * sample arriving at least 70 ms after the last accepted one is compared with that reading. When
 * the scaled rate of change reaches 3000, the ShakeListener is called, so one must be set before
 * the first shake. stop unregisters the detector.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
	private Context context;

	private SensorManager sensorManager;
	private Sensor sensor;
	private float lastX, lastY, lastZ;
	private long lastTime;
	
	private ShakeListener listener;


	public ShakeDetector(Context context) {
		this.context = context;
		start();
	}
	
	/**
	 * 开始
	 */
	public void start() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// Without an accelerometer nothing is registered and no shakes are reported.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * 停止检测
	 */
	public void stop() {
		sensorManager.unregisterListener(this);
	}
	
	public void setShakeListener(ShakeListener listener) {
		this.listener = listener;
	}

	private static final int SPEED_SHRESHOLD = 3000;    // 灵敏度
	private static final int SHAKE_INTERVAL_TIME = 70;
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		long current = System.currentTimeMillis();
		final long interval = current - lastTime;
		// Samples less than 70 ms apart are ignored, which also keeps interval above zero for the
		// division below.
		if (interval >= SHAKE_INTERVAL_TIME) {
			lastTime = current;
			float x = sensorEvent.values[0];
			float y = sensorEvent.values[1];
			float z = sensorEvent.values[2];

			float deltaX = x - lastX;
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;

			lastX   = x;
			lastY   = y;
			lastZ   = z;

			// A change of 30 over 100 ms gives 30 / 100 * 10000 = 3000, exactly the threshold; the
			// first sample never triggers, because lastTime starts at 0 and makes the interval
			// huge.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000;
			if (speed >= SPEED_SHRESHOLD) {
				listener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

}
