/*
 * Lists the items marked as favourite in SQLiteHelper in a RecyclerView and shows an empty-state
 * text when there are none. Before the list reaches RecyclerAdapter, blank DataModel placeholders
 * are inserted so that every fifth row has view type 2 in a parallel viewTypes array. A banner
 * loads only with a connection and when iapvar.ads_v1 is false, picked by
 * Constants.bannerAdStatus. onResume reloads from the database and rebuilds the adapter, so
 * changes made on the detail screen appear on return.
 */
package com.elrenia.cakerecipesinhindi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenia.cakerecipesinhindi.adapter.RecyclerAdapter;
import com.elrenia.cakerecipesinhindi.database.SQLiteHelper;
import com.elrenia.cakerecipesinhindi.iap.iapvar;
import com.elrenia.cakerecipesinhindi.model.DataModel;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {
    private RecyclerAdapter adapter;
    private ArrayList<DataModel> arrayList;
    private RecyclerView recyclerView;
    private TextView textView;
    private SQLiteHelper helper;
    Activity context=this;
    private Toolbar toolbar;
    RelativeLayout adViewLayout;
    /**
     * View type per adapter position, 1 for an item and 2 for a placeholder, kept the same length
     * as arrayList after padding.
     */
    int [] viewTypes;
    private String TAG=this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favorite);


        adViewLayout = findViewById(R.id.layout_banner_ad);
        recyclerView = findViewById(R.id.recyclerview);
        textView = findViewById(R.id.textView);
        adViewLayout.setVisibility(View.GONE);


        helper = new SQLiteHelper(context);
        arrayList = helper.dataOfFavorite();

        if (arrayList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        }

        try {
            // Without a connection, or with iapvar.ads_v1 true, the banner stays hidden; status 1
            // loads nothing.
            if (Constants.isCheckInternetcon(context)){

            if (iapvar.ads_v1) {
                adViewLayout.setVisibility(View.GONE);
            } else {

            if (Constants.bannerAdStatus == 1) {

            } else if (Constants.bannerAdStatus == 2) {

                Constants.loadAdmobBannerAd(context, adViewLayout);
            } else if(Constants.bannerAdStatus == 3){
                Constants.loadfacebookBannerAd(context,adViewLayout);
            }
            }
            }else{
                adViewLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();


    }



    /**
     * Pads arrayList in place, so each call needs a freshly loaded list; onResume reloads before
     * calling it.
     */
    private void initViews(){
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Built before viewTypes is filled and replaced below once the types are known.
        adapter = new RecyclerAdapter(context, arrayList,viewTypes);
        recyclerView.setAdapter(adapter);
        // With 12 favourites, size is 2 and totalSize is 15; placeholders go in at 4, 9 and 14,
        // giving 15 entries to match viewTypes.
        int size = arrayList.size()/5;
        int totalSize = arrayList.size() + size;
        totalSize = totalSize + 1;
        Log.i("list", "initViews: " + totalSize);

        viewTypes = new int[totalSize];

        // every fifth row is an ad placeholder (type 2), the rest are normal rows (type 1)
        for (int i = 0; i < viewTypes.length; i++) {

            if (i == 0){
                viewTypes[i] = 1;
            } else if ((i+1) % 5 == 0) {
                arrayList.add(i,new DataModel());

                viewTypes[i] = 2;
            } else {

                viewTypes[i] = 1;
            }

        }

        adapter = new RecyclerAdapter(context, arrayList,viewTypes);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading drops placeholders inserted by the previous initViews and picks up favourites
        // changed elsewhere.
        arrayList = helper.dataOfFavorite();

        if (arrayList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        }

        initViews();
    }
}
