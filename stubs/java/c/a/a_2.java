// Stand-in for the HTML client's page request that the app calls under a short name: hands on to jsoup.
package c.a;

import org.jsoup.Connection;

import java.io.IOException;

public class a_2 {
    private final Connection connection;

    a_2(Connection connection) {
        this.connection = connection;
    }

    public void a(String key, String value) {
        connection.data(key, value);
    }

    public void a(String userAgent) {
        connection.userAgent(userAgent);
    }

    public void a(boolean ignoreContentType) {
        connection.ignoreContentType(ignoreContentType);
    }

    public void a(int timeoutMillis) {
        connection.timeout(timeoutMillis);
    }

    public b_2 get() throws IOException {
        return new b_2(connection.get());
    }
}
