// Stand-in for StartApp's remote settings (ad services are not rebuilt here): only the sensors'.
package com.startapp.android.publish.common.metaData;

public class MetaData {
    private static final MetaData instance = new MetaData();
    private final g sensorsConfig = new g();

    public static MetaData getInstance() {
        return instance;
    }

    public g getSensorsConfig() {
        return sensorsConfig;
    }
}
