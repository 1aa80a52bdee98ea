package com.startapp.android.publish.common.e;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.startapp.android.publish.common.d_2;
import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.android.publish.common.metaData.g;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * This class collects sensors data by demand and calls the given callback with the collected data.
 *
 */
public class b_2 {
	
	/**
	 * Holds configuration information on a sensor.
	 */
	private class SensorConfig {
		
		/**
		 * minSdk is the minimum SDK level the sensor needs and rate the sampling rate passed to
		 * registerListener.
		 */
		private int minSdk;
		private int rate;
		
		public SensorConfig(int minSdk, int rate) {
			this.minSdk = minSdk;
			this.rate = rate;
		}
		
		public int getMinSdk() {
			return minSdk;
		}
		
		public int getRate() {
			return rate;
		}
	}
	
	protected SensorManager b;
	
	private HashMap<Integer,SensorConfig> sensorConfigs = null;
	
	protected a_2 a = new a_2();
	
	protected d_2 c;
	private int registeredSensors;
	
	public b_2(Context context, d_2 callback) {
		this.b = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		this.c = callback;
		this.registeredSensors = 0;
		loadSensorConfigs();
	}

	
	/**
	 * Adds a sensor configuration to the configs map.
	 * If the sensor is not marked as enabled in the configuration then it should not be added.
	 * @param sensor 		The type of the sensor to add.
	 * @param sensorConfig  The configuration to add.
	 */
	private void addSensorConfig(int sensor, com.startapp.android.publish.common.metaData.a_2 sensorConfig) {
		// Sensors whose config c() returns false never enter sensorConfigs, so a() never
		// registers them.
		if (sensorConfig.c()) {
			sensorConfigs.put(sensor, new SensorConfig(sensorConfig.b(), sensorConfig.a()));
		}
	}
	
	/**
	 * Loads the configuration for all the sensors.
	 */
	private void loadSensorConfigs() {
		// A new map on every load, so a sensor that is no longer enabled drops out instead of
		// lingering.
		sensorConfigs = new HashMap<Integer, SensorConfig>();
		g config = MetaData.getInstance().getSensorsConfig();
		addSensorConfig(Sensor.TYPE_AMBIENT_TEMPERATURE, config.c());
		addSensorConfig(Sensor.TYPE_GRAVITY, config.d());
		addSensorConfig(Sensor.TYPE_LIGHT, config.e());
		addSensorConfig(Sensor.TYPE_LINEAR_ACCELERATION, config.f());
		addSensorConfig(Sensor.TYPE_MAGNETIC_FIELD, config.g());
		addSensorConfig(Sensor.TYPE_PRESSURE, config.h());
		addSensorConfig(Sensor.TYPE_RELATIVE_HUMIDITY, config.i());
		addSensorConfig(Sensor.TYPE_ROTATION_VECTOR, config.j());
		addSensorConfig(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, config.k());
	}
	
	/**
	 * Registers the listener to all the sensors.
	 * The listener is registered with a rate according to the rate configured for the specific sensor.
	 */
	public void a() {
		for (int sensorType : sensorConfigs.keySet()) {
			SensorConfig sensorConfig = sensorConfigs.get(sensorType);
			// Sensors needing a newer platform level than the device has are skipped and not
			// counted in registeredSensors.
			if (Build.VERSION.SDK_INT >= sensorConfig.getMinSdk()) {
				Sensor sensor = this.b.getDefaultSensor(sensorType);
				if (sensor != null) {
					this.b.registerListener(sensorListener, sensor, sensorConfig.getRate());
					// registeredSensors counts only sensors actually registered; the listener
					// compares against it to decide when collection is complete. Calling a() again
					// keeps adding to it.
					this.registeredSensors++;
				}
			}
		}
	}
	
	/**
	 * Unregisters the listener from all the sensors.
	 */
	public void b() {
		this.b.unregisterListener(sensorListener);
	}
	
	/**
	 * @return The collected sensors data in JSON format.
	 */
	public JSONArray c() {
		try {
			return a.a();
		} catch (Exception e) {
			// Any failure building the JSON gives null, and that null is what the callback
			// receives.
			return null;
		}
	}
	
	/**
	 * This is the listener that is registered to all the sensors. 
	 * In each run of this function we collect data from the sensor that triggered the event and
	 * when all sensors data is collected we call our callback with the collected data.
	 */
	private SensorEventListener sensorListener = new SensorEventListener() {
		
		public void onSensorChanged(SensorEvent event) {
			// Fires once a.a(event) equals the number of registered sensors; unregistering comes
			// first so collection stops before the callback runs.
			if (a.a(event) == registeredSensors){
				b();
				if (c != null){
					c.a(c());
				}
			}
		}
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
}
