/*
 * Checks under Robolectric's sensor shadows what the test expects of b_2 built with the
 * application and a callback. Once a() is called, one listener must be registered for the light
 * and magnetic-field sensors only. Light readings alone deliver nothing. The first magnetic-field
 * reading then hands the callback one JSONArray holding the latest reading of each sensor, and the
 * listener is unregistered.
 */
package com.startapp.android.publish.common.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {

    @Test
    public void collectsOneReadingOfEachRegisteredSensorThenUnregisters() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's SensorManager shadow lets the test add sensors, inspect the registered
        // listeners and push events to them.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        Sensor magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added as well so the test can assert that it is not listened to.
        for (Sensor sensor : new Sensor[] {light, magneticField, accelerometer}) sensors.addSensor(sensor);
        List<JSONArray> received = new ArrayList<>();

        // received::add serves as the callback and collects each JSONArray handed back.
        new b_2(app, received::add).a();
        assertEquals(1, sensors.getListeners().size());
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), light));
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), magneticField));
        assertFalse(sensors.hasListener(sensors.getListeners().get(0), accelerometer));

        // There are two light readings, but only the later one, 130 at timestamp 2, is expected in
        // the result, so a newer reading replaces an older one from the same sensor.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {120f}).setTimestamp(1).build(), light);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {130f}).setTimestamp(2).build(), light);
        assertTrue(received.isEmpty());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, new float[] {1f, 2f, 3f}).setTimestamp(3).build(), magneticField);
        assertEquals(1, received.size());
        // Type 2 is Sensor.TYPE_MAGNETIC_FIELD and 5 is Sensor.TYPE_LIGHT. The magnetic reading
        // comes first, and the values 1f, 2f and 3f are written as 1, 2 and 3.
        assertEquals("[{\"type\":2,\"values\":[1,2,3],\"timestamp\":3},{\"type\":5,\"values\":[130],\"timestamp\":2}]",
                received.get(0).toString());
        // After delivering once, the listener must be gone, so later events reach nothing.
        assertTrue(sensors.getListeners().isEmpty());
    }
}
