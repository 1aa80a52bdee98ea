/*
 * Carries the BlogEntity type for Gson through TypeToken and keeps the activity it was built with.
 */
package norvovan.modpecraft;

import com.google.gson.reflect.TypeToken;

import norvovan.modpecraft.entity.BlogEntity;

class BlogEntityTypeToken extends TypeToken<BlogEntity> {
    final BaseInterstitialActivity activity;

    BlogEntityTypeToken(BaseInterstitialActivity activity) {
        this.activity = activity;
    }
}
