/*
 * Holds app settings and ad settings: the app logo URL and package, two banner slots each given as
 * a network name plus a placement id, a list of Interstitial entries and a two-dimensional int
 * order table. There are no setters, so each value stays null until something outside this class
 * fills it.
 */
package norvovan.modpecraft.entity;

import java.util.List;

public class BlogEntity {
    private String appLogoUrl;
    private String appPackage;
    private String firstBannerNetwork;
    private String firstBannerPlacementId;
    /**
     * The getter hands out this same array, so any edits a caller makes show up here too.
     */
    private int[][] interstitialOrder;
    private List<Interstitial> interstitials;
    private String secondBannerNetwork;
    private String secondBannerPlacementId;

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getFirstBannerNetwork() {
        return firstBannerNetwork;
    }

    public String getFirstBannerPlacementId() {
        return firstBannerPlacementId;
    }

    public int[][] getInterstitialOrder() {
        return interstitialOrder;
    }

    public List<Interstitial> getInterstitials() {
        return interstitials;
    }

    public String getSecondBannerNetwork() {
        return secondBannerNetwork;
    }

    public String getSecondBannerPlacementId() {
        return secondBannerPlacementId;
    }


}
