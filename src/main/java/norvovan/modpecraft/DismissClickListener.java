/*
 * Click handler in the splash flow: hides the given layout and overlay, loads the bg_cross
 * drawable into the image with Picasso, shows the splash activity's loading layout, then calls
 * startMainActivity. The loading layout is made visible before the next activity is started.
 */
package norvovan.modpecraft;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

class DismissClickListener implements View.OnClickListener {

    final SplashActivity.ConfigFetchTask parent;

    final LinearLayout layout;

    final RelativeLayout overlay;

    final ImageView image;

    DismissClickListener(SplashActivity.ConfigFetchTask ref, LinearLayout lay, RelativeLayout ov, ImageView im) {
        parent = ref;
        layout = lay;
        overlay = ov;
        image = im;
    }

    public void onClick(View view) {
        layout.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        Picasso.with(parent.splashActivity.getApplicationContext()).load(R.drawable.bg_cross).into(image);
        parent.splashActivity.loadingLayout.setVisibility(View.VISIBLE);
        parent.splashActivity.startMainActivity();
    }
}
