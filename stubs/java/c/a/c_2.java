// Stand-in for the HTML client's entry point that the app calls under a short name: hands on to jsoup.
package c.a;

import org.jsoup.Jsoup;

public class c_2 {

    public static a_2 a(String url) {
        return new a_2(Jsoup.connect(url));
    }
}
