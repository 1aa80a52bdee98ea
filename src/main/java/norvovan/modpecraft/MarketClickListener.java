/*
 * Click handler that opens the store page for the package named in the config entity, first
 * through a market link and, if that start throws, through the https store web page.
 */
package norvovan.modpecraft;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import norvovan.modpecraft.entity.BlogEntity;

class MarketClickListener implements View.OnClickListener {

    final SplashActivity.ConfigFetchTask parent;

    final BlogEntity entity;

    MarketClickListener(SplashActivity.ConfigFetchTask ref, BlogEntity ent) {
        parent = ref;
        entity = ent;
    }

    public void onClick(View view) {
        try {
            Uri uri = Uri.parse("market://details?id=" + entity.getAppPackage());
            Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
            parent.splashActivity.startActivity(gotomarket);
        } catch (Exception e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + entity.getAppPackage());
            Intent gotobrowser = new Intent(Intent.ACTION_VIEW, uri);
            parent.splashActivity.startActivity(gotobrowser);
        }
    }
}
