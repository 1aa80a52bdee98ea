package norvovan.modpecraft;

import norvovan.modpecraft.entity.BlogEntity;

/**
 * Subclassing with BlogEntity as the type argument records that type in the class itself.
 */
class BlogEntityTypeToken extends b.a.c.c.a_2<BlogEntity> {
    final BaseInterstitialActivity activity;

    BlogEntityTypeToken(BaseInterstitialActivity activity) {
        this.activity = activity;
    }
}
