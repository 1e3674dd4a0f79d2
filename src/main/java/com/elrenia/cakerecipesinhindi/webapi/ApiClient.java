/*
 * Builds one Retrofit instance on the first call and returns that same instance afterwards, with
 * Gson converting the JSON replies.
 */
package com.elrenia.cakerecipesinhindi.webapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the ad settings server.
 */
public class ApiClient {
    /** The ad settings server: the stand-in of stubs/server, on this machine. */
    public static final String BASE_URL = "http://localhost:8089/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // ApiInterface's relative paths resolve against BASE_URL, and Retrofit rejects a base
            // URL that does not end in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
