/*
 * Holds the reply's status string and its two lists; a list missing from the JSON stays null
 * rather than empty.
 */
package com.elrenia.cakerecipesinhindi.model;

import java.util.ArrayList;

/**
 * The answer of the ad settings server; Gson fills the fields by their names.
 */
public class ResponseParam {
    private String status;
    private ArrayList<Ad_status> ad_status;
    private ArrayList<Ad_units> ad_units;

    public String getStatus() {
        return status;
    }

    public ArrayList<Ad_status> getAd_status() {
        return ad_status;
    }

    public ArrayList<Ad_units> getAd_units() {
        return ad_units;
    }
}
