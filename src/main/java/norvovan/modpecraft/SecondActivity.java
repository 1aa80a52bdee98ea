/*
 * Runs the second content screen: a bundled HTML page in a WebView, a download button and a banner
 * in the ad frame. Closing an interstitial here reloads it and opens ThirdActivity.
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

public class SecondActivity extends BaseInterstitialActivity {

    @Override
    public void adClosed(Interstitial interstitial) {
        // Order matters: base handling first, then the reload so another show is possible, then
        // the move to ThirdActivity.
        super.adClosed(interstitial);
        loadInterstitial(interstitial);
        openThirdActivity();
    }

    public void openThirdActivity() {
        Intent intent = new Intent(this, ThirdActivity.class);
        startActivity(intent);
    }

    public void onBackPressed() {
        // StartApp sees the back press before the default handling finishes this screen.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    };

    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets up content with this screen's layout and the value 2.
        super.setUpContent(savedInstanceState, R.layout.second_activity, 2);

        setContentView(R.layout.second_activity);

        //      Set browser
        final WebView browser = (WebView) findViewById(R.id.webView);
        browser.loadUrl("file:///android_asset/index2.html");

        // Set button listener
        Button button = (Button) findViewById(R.id.downloadButton);
        // The download button's behaviour is held in SecondClickListener, which receives this
        // activity.
        button.setOnClickListener(new SecondClickListener(this));

        // Show banner
        adContainer = (FrameLayout) findViewById(R.id.ad);
        // With no R.id.ad frame in the layout, no banner is requested.
        if (adContainer != null) {
            try {
                loadBanner(config.getFirstBannerNetwork(), config.getFirstBannerPlacementId());
            } catch (Exception ex) {
                // Banner errors are logged and swallowed so onCreate always completes.
                Log.e("MAIN_ACTIVITY", "ERROR SHOWING BANNER: " +ex.getMessage());
                ex.printStackTrace();
            }
        }
    }
}
