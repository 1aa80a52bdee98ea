// Stand-in for Appnext's creative types (ad services are not rebuilt here).
package com.appnext.core;

public enum AppnextAdCreativeType {
    /**
     * Only STATIC here; Appnext's enum also has VIDEO.
     */
    STATIC
}
