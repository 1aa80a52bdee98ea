// Stand-in for the HTML client's fetched page that the app calls under a short name: hands on to jsoup.
package c.a;

import org.jsoup.nodes.Document;

public class b_2 {
    private final Document document;

    b_2(Document document) {
        this.document = document;
    }

    public String G() {
        return document.outerHtml();
    }
}
