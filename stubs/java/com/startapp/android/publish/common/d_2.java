// Stand-in for StartApp's sensor data callback (ad services are not rebuilt here).
package com.startapp.android.publish.common;

import org.json.JSONArray;

public interface d_2 {

    void a(JSONArray sensorsData);
}
