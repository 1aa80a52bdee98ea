// Stand-in for the image loader that the app calls under a short name: hands on to Picasso.
package b.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class C {
    private final Picasso picasso;
    private RequestCreator request;

    private C(Picasso picasso) {
        this.picasso = picasso;
    }

    public static C a(Context context) {
        return new C(Picasso.with(context));
    }

    public C a(String url) {
        request = picasso.load(url);
        return this;
    }

    public C a(int drawable) {
        request = picasso.load(drawable);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
