/*
 * Declares two GET requests, both answered with ResponseParam: the ad statuses, and the unit ids
 * for one application id, which is sent as the application_id query parameter.
 */
package com.elrenia.cakerecipesinhindi.webapi;

import com.elrenia.cakerecipesinhindi.model.ResponseParam;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The two requests of the ad settings server.
 */
public interface ApiInterface {
    @GET("ads_status")
    Call<ResponseParam> getAdsStatus();

    @GET("ads_ids")
    Call<ResponseParam> getAdsIdsList(@Query("application_id") String appId);
}
