/*
 * Runs the first content screen: it shows a bundled HTML page in a WebView, wires the next button
 * and loads a banner into the ad frame. When an interstitial closes, it reloads that interstitial
 * and opens SecondActivity, so the closed ad leads on to the next screen.
 */
package norvovan.modpecraft;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;

import norvovan.modpecraft.entity.Interstitial;

public class MainActivity extends BaseInterstitialActivity {

    @Override
    public void adClosed(Interstitial interstitial) {
        // The base class handles the close first; then the same interstitial is loaded again so it
        // can be shown later, and only then does navigation happen.
        super.adClosed(interstitial);
        loadInterstitial(interstitial);
        openSecondActivity();
    }

    public void openSecondActivity() {
        Intent intent = new Intent(this, SecondActivity.class);
        startActivity(intent);
    }

    public void onBackPressed() {
        // The StartApp SDK gets the back press before super.onBackPressed(), which by default
        // finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    };

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Content setup goes through the base class with this screen's layout and the value 1.
        super.setUpContent(savedInstanceState, R.layout.activity_main, 1);

        setContentView(R.layout.activity_main);
//      Set browser
        final WebView browser = (WebView) findViewById(R.id.webView);
        browser.loadUrl("file:///android_asset/index.html");

        // Set button listener
        Button button = (Button) findViewById(R.id.nextButton);
        button.setOnClickListener(new MainClickListener(this));

        // Show banner
        adContainer = (FrameLayout) findViewById(R.id.ad);
        // The banner is tried only when the layout has an R.id.ad frame.
        if (adContainer != null) {
            try {
                loadBanner(config.getFirstBannerNetwork(), config.getFirstBannerPlacementId());
            } catch (Exception ex) {
                // A banner failure is only logged, so the page and button keep working.
                Log.e("MAIN_ACTIVITY", "ERROR SHOWING BANNER: " +ex.getMessage());
                ex.printStackTrace();
            }
        }
    }
}
