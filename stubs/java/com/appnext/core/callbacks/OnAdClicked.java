// Stand-in for Appnext's OnAdClicked callback (ad services are not rebuilt here).
package com.appnext.core.callbacks;

public interface OnAdClicked {

    void adClicked();
}
