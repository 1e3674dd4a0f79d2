/*
 * Holds one entry of the server's unit list. Gson fills its fields from JSON keys that must match
 * the field names exactly, including case, as with StartappID and fbBannerAdunitID. Only getters
 * exist, so an entry cannot be changed once parsed. A key missing from the reply leaves its field
 * null, or application_id at 0.
 */
package com.elrenia.cakerecipesinhindi.model;

/**
 * The ad unit ids that the ad settings server holds for one application id.
 */
public class Ad_units {
    private String ad_unit_id;
    private int application_id;
    private String StartappID, AdmobAppID, BannerAdunitID, InterstitalAdunitID, RewardVideoUnitID, NativeUnitID;
    private String fbBannerAdunitID, fbInterstitalAdunitID, fbNativeUnitID;

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public int getApplication_id() {
        return application_id;
    }

    public String getStartappID() {
        return StartappID;
    }

    public String getAdmobAppID() {
        return AdmobAppID;
    }

    public String getBannerAdunitID() {
        return BannerAdunitID;
    }

    public String getInterstitalAdunitID() {
        return InterstitalAdunitID;
    }

    public String getRewardVideoUnitID() {
        return RewardVideoUnitID;
    }

    public String getNativeUnitID() {
        return NativeUnitID;
    }

    public String getFbBannerAdunitID() {
        return fbBannerAdunitID;
    }

    public String getFbInterstitalAdunitID() {
        return fbInterstitalAdunitID;
    }

    public String getFbNativeUnitID() {
        return fbNativeUnitID;
    }
}
