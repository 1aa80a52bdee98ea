package norvovan.modpecraft;

import norvovan.modpecraft.entity.BlogEntity;

/**
 * Subclass carrying BlogEntity as its type argument; parent is stored but unused here.
 */
class BlogEntityCallback extends b.a.c.c.a_2 <BlogEntity>  {

    final SplashActivity.ConfigFetchTask parent;

    BlogEntityCallback(SplashActivity.ConfigFetchTask ref) {
        parent = ref;
    }
}
