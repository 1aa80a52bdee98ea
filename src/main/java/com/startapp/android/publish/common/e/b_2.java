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
	private class a_2 {
		
		/**
		 * b holds the minimum SDK level the sensor needs and c the sampling rate passed to
		 * registerListener.
		 */
		private int b;
		private int c;
		
		public a_2(int minSdk, int rate) {
			this.b = minSdk;
			this.c = rate;
		}
		
		public int a() {
			return b;
		}
		
		public int b() {
			return c;
		}
	}
	
	protected SensorManager b;
	
	private HashMap<Integer,a_2> d = null;
	
	protected com.startapp.android.publish.common.e.a_2 a = 
											new com.startapp.android.publish.common.e.a_2();
	
	protected d_2 c;
	private int e;
	
	public b_2(Context context, d_2 callback) {
		this.b = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		this.c = callback;
		this.e = 0;
		d();
	}

	
	/**
	 * Adds a sensor configuration to the configs map.
	 * If the sensor is not marked as enabled in the configuration then it should not be added.
	 * @param sensor 		The type of the sensor to add.
	 * @param sensorConfig  The configuration to add.
	 */
	private void a(int sensor, com.startapp.android.publish.common.metaData.a_2 sensorConfig) {
		// Sensors whose config c() returns false never enter d, so a() never registers them.
		if (sensorConfig.c()) {
			d.put(sensor, new a_2(sensorConfig.b(), sensorConfig.a()));
		}
	}
	
	/**
	 * Loads the configuration for all the sensors.
	 */
	private void d() {
		// A new map on every load, so a sensor that is no longer enabled drops out instead of
		// lingering.
		d = new HashMap<Integer, a_2>();
		g config = MetaData.getInstance().getSensorsConfig();
		a(Sensor.TYPE_AMBIENT_TEMPERATURE, config.c());
		a(Sensor.TYPE_GRAVITY, config.d());
		a(Sensor.TYPE_LIGHT, config.e());
		a(Sensor.TYPE_LINEAR_ACCELERATION, config.f());
		a(Sensor.TYPE_MAGNETIC_FIELD, config.g());
		a(Sensor.TYPE_PRESSURE, config.h());
		a(Sensor.TYPE_RELATIVE_HUMIDITY, config.i());
		a(Sensor.TYPE_ROTATION_VECTOR, config.j());
		a(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, config.k());
	}
	
	/**
	 * Registers the listener to all the sensors.
	 * The listener is registered with a rate according to the rate configured for the specific sensor.
	 */
	public void a() {
		for (int sensorType : d.keySet()) {
			a_2 sensorConfig = d.get(sensorType);
			// Sensors needing a newer platform level than the device has are skipped and not
			// counted in e.
			if (Build.VERSION.SDK_INT >= sensorConfig.a()) {
				Sensor sensor = this.b.getDefaultSensor(sensorType);
				if (sensor != null) {
					this.b.registerListener(f, sensor, sensorConfig.b());
					// e counts only sensors actually registered; the listener compares against it
					// to decide when collection is complete. Calling a() again keeps adding to e.
					this.e++;
				}
			}
		}
	}
	
	/**
	 * Unregisters the listener from all the sensors.
	 */
	public void b() {
		this.b.unregisterListener(f);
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
	private SensorEventListener f = new SensorEventListener() {
		
		public void onSensorChanged(SensorEvent event) {
			// Fires once a.a(event) equals the number of registered sensors; unregistering comes
			// first so collection stops before the callback runs.
			if (a.a(event) == e){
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
