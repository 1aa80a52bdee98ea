/*
 * Subclasses TypeToken so that Gson captures its type argument, BlogEntity, as the type to read
 * JSON into.
 */
package norvovan.modpecraft;

import com.google.gson.reflect.TypeToken;

import norvovan.modpecraft.entity.BlogEntity;

/**
 * Subclass carrying BlogEntity as its type argument; parent is stored but unused here.
 */
class SplashBlogEntityTypeToken extends TypeToken<BlogEntity>  {

    final SplashActivity.ConfigFetchTask parent;

    SplashBlogEntityTypeToken(SplashActivity.ConfigFetchTask ref) {
        parent = ref;
    }
}
