// Stand-in for the JSON mapper that the app calls under a short name: hands on to Gson.
package b.a.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class o {
    private final Gson gson = new Gson();

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String a(Object value) {
        return gson.toJson(value);
    }
}
