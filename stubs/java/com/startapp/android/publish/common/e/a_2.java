// Stand-in for StartApp's sensor data collector (ad services are not rebuilt here): keeps the
// latest reading of each sensor and gives them as a JSON array, one object a sensor.
package com.startapp.android.publish.common.e;

import android.hardware.SensorEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class a_2 {
    private final Map<Integer, float[]> values = new TreeMap<>();
    private final Map<Integer, Long> timestamps = new HashMap<>();

    /** Records the event as its sensor's latest reading; returns how many sensors have one. */
    public int a(SensorEvent event) {
        int type = event.sensor.getType();
        values.put(type, event.values.clone());
        timestamps.put(type, event.timestamp);
        return values.size();
    }

    public JSONArray a() throws JSONException {
        JSONArray sensors = new JSONArray();
        for (Map.Entry<Integer, float[]> reading : values.entrySet()) {
            JSONArray readingValues = new JSONArray();
            for (float value : reading.getValue()) {
                readingValues.put((double) value);
            }
            sensors.put(new JSONObject()
                    .put("type", reading.getKey())
                    .put("values", readingValues)
                    .put("timestamp", timestamps.get(reading.getKey())));
        }
        return sensors;
    }
}
