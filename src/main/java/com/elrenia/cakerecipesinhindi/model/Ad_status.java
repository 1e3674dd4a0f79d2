/*
 * Holds one status string that Gson fills from the server's JSON; there is no setter.
 */
package com.elrenia.cakerecipesinhindi.model;

/**
 * One ad status of the ad settings server: "1" loads no ad, "2" Google's, "3" Facebook's.
 */
public class Ad_status {
    private String status;

    public String getStatus() {
        return status;
    }
}
