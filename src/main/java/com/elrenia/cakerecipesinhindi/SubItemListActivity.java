/*
 * Lists cake recipes from SQLite in a two-column grid, with an empty full-width entry of view type
 * 2 in every fifth slot, and wires the share, favourites, store-page and remove-ads buttons.
 * onCreate builds the screen and starts billing setup. When online, it chains two Retrofit calls,
 * getAdStatusInfo then getAdsInfo, that fill static Constants ad fields; the second rebuilds the
 * grid and reloads the interstitial with the new IDs. AdMob serves interstitials when
 * Constants.interstitalAdStatus is 2, and Facebook when it is 3. onStart and onStop keep the
 * active flag that gates inventory queries, and back goes through an exit dialog carrying a
 * Facebook native ad.
 */
package com.elrenia.cakerecipesinhindi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.elrenia.cakerecipesinhindi.adapter.RecyclerAdapter;
import com.elrenia.cakerecipesinhindi.database.SQLiteHelper;
import com.elrenia.cakerecipesinhindi.iap.iapvar;
import com.elrenia.cakerecipesinhindi.model.Ad_status;
import com.elrenia.cakerecipesinhindi.model.Ad_units;
import com.elrenia.cakerecipesinhindi.model.DataModel;
import com.elrenia.cakerecipesinhindi.model.ResponseParam;
import com.elrenia.cakerecipesinhindi.util.IabHelper;
import com.elrenia.cakerecipesinhindi.util.IabResult;
import com.elrenia.cakerecipesinhindi.util.Inventory;
import com.elrenia.cakerecipesinhindi.util.Purchase;
import com.elrenia.cakerecipesinhindi.webapi.ApiClient;
import com.elrenia.cakerecipesinhindi.webapi.ApiInterface;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubItemListActivity extends AppCompatActivity {


    /**
     * Activity reference used for the database helper, the adapter and the favourites intent.
     */
    Activity context = this;
    private Toolbar toolbar;
    private String TAG = getClass().getSimpleName();
    /**
     * Grid source list; initViews inserts empty DataModel placeholders into it, so once the grid
     * is built it holds more entries than there are recipes.
     */
    private ArrayList<DataModel> arrayList = new ArrayList<>();
    /**
     * Unpadded recipes; getAdsInfo copies from this list to rebuild arrayList before initViews
     * pads it again.
     */
    private ArrayList<DataModel> recipes = new ArrayList<>();

    private RecyclerView recyclerView;
    InterstitialAd mInterstitialAd;
    private RecyclerAdapter adapter;

    /**
     * In-memory counters for varniads and Remove_Ads; they start at 0 for every new activity
     * instance and are not read back from preferences.
     */
    int count = 0, count_ad = 0;
    int device_type = 1;
    String device_token = "";
    String device_id;
    private NativeAd nativeAd;
    private SharedPreferences permissionStatus;
    int application_id = 29;
    public static int index;
    RelativeLayout relative;

    public static int f_dialog = 0;
    private static int SPLASH_TIME_OUT = 2000;
    public static int count_ads, flag_ad;

    private SQLiteHelper helper;
    /**
     * True between onStart and onStop; the billing setup callbacks query inventory only while it
     * is set.
     */
    private boolean active;

    /**
     * Assigned in onCreate, so getInstance returns the most recently created screen, or null
     * before any onCreate has run.
     */
    static SubItemListActivity instance;
    int Position;
    private ArrayList<Ad_status> ad_statuses = new ArrayList<>();
    private ArrayList<Ad_units> ad_unitses = new ArrayList<>();

    /**
     * The one permission that checkPermission and checkPermissionAndShare check and request; index
     * 0 is its only entry.
     */
    private String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    ImageView favourite;
    int ads;
    TextView price;

    SharedPreferences sharedPreferences;
    com.facebook.ads.InterstitialAd mFacebookInterstitialAd;
    int flag = 0;

    RelativeLayout adViewLayout;
    ImageView more;


    public static SubItemListActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is added, which is why these calls
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sub_item_list);

        recyclerView = findViewById(R.id.recyclerview);
        adViewLayout = findViewById(R.id.layout_banner_ad);
        relative = findViewById(R.id.relative);
        favourite = findViewById(R.id.favourite);
        share = findViewById(R.id.share);
        more = findViewById(R.id.more);
        remove_ads = findViewById(R.id.remove_ads);
        toolbar = findViewById(R.id.toolbar);

        instance = this;

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=9060277786484482103")));
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=8246404053843601109")));
            }
        });

        // Billing setup is asynchronous; its callback queries inventory only if active, which
        // onStart sets after onCreate returns.
        checkInApp();
        varniads();


        // Runs only when a connection is present. It reads and logs the Firebase token and device
        // ID, saves the token under "token" when it is non-null, and starts the ad-configuration
        // fetch. When offline, the Constants ad fields keep whatever values they already hold.
        if (Constants.isCheckInternetcon(this)) {
            PrefUtils.LoadFireBaseString(this);
            device_token = FirebaseInstanceId.getInstance().getToken();
            device_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (device_token != null) {
                PrefUtils.SaveString("token", device_token, this);

            }
            Log.e("device_token1", "=" + device_token);
            Log.e("device_id", "=" + device_id);
            getAdStatusInfo();


        }

        // count_ads reads "counts" with -1 as the default when the key is missing, and the same
        // value is written back below.
        sharedPreferences = getSharedPreferences("prefrence", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        count_ads = sharedPreferences.getInt("counts", -1);

        if (count_ads == 0) {
            flag_ad = 0;
        } else if (count_ads == 1) {
            flag_ad = 0;
        } else {
            flag_ad = 0;
        }
        Log.i("Tag", "count: " + count_ads);

        editor.putInt("counts", count_ads);
        editor.commit();
        // Resets "flag_rate_later" to false each time this screen is created.
        PrefUtils.saveBoolean("flag_rate_later", false, this);

        helper = new SQLiteHelper(context);

        // arrayList is the list initViews pads with placeholders; recipes is the list getAdsInfo
        // copies from when it rebuilds the grid.
        arrayList = helper.dataOfCack();
        recipes = helper.dataOfCack();

        Log.i("list", "onResponse1:" + arrayList.size());

        // Picks the interstitial network from the status as it stands now, which is a value from
        // an earlier fetch in this process or the field's default. The fetch started above cannot
        // answer before onCreate returns, so getAdsInfo makes this choice again once it has.
        if (Constants.interstitalAdStatus == 2) {
            loadInterstitialAds();
        } else if (Constants.interstitalAdStatus == 3) {
            loadFacebookInterstitialAd();
        }

        // Hides the remove-ads button once iapvar.ads_v1 is set, for instance by a finished
        // purchase that restarts this activity.
        if (iapvar.ads_v1) {
            remove_ads.setVisibility(View.GONE);
        } else {
            remove_ads.setVisibility(View.VISIBLE);
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar navigation goes through onBackPressed, so it also shows the exit dialog
                // rather than closing the screen.
                onBackPressed();

            }
        });

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        try {
            // permissionStatus has to be set before checkPermission and checkPermissionAndShare,
            // because both write into it when the permission is missing.
            permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        checkPermission();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares at once when storage permission is held. Otherwise it requests the
                // permission under code 2, so that onRequestPermissionsResult shares after a
                // grant.
                checkPermissionAndShare();
            }
        });


        remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(SubItemListActivity.this, SalesActivity.class);
                startActivity(i);
            }
        });

        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 1;

                startActivity(new Intent(context, FavoriteActivity.class));

            }
        });

        // This first build uses the local recipes; getAdsInfo runs initViews again after a
        // successful fetch.
        initViews();


    }

    ImageView share;
    ImageView remove_ads;


    private void initViews() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        // Every fifth cell spans the full width.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked spans: positions 4, 9 and 14 return 2 and fill both columns, which
                // matches the slots initViews marks as type 2.
                if ((position + 1) % 5 == 0)
                    return 2;
                else return 1;
            }
        });


        recyclerView.setLayoutManager(manager);

        // One extra slot for every five items; every fifth position holds an ad placeholder.
        int numOfData = arrayList.size();
        // With 12 recipes this gives 12 + 12/5 + 1 = 15 slots. The loop inserts empty DataModels
        // at 4, 9 and 14, which grows arrayList from 12 to 15 entries, and marks those three slots
        // as type 2.
        int numOfGridItems = numOfData + numOfData / 5 + 1;

        Log.i("list", "initViews: " + numOfGridItems);

        viewTypes = new int[numOfGridItems];
        for (int i = 0; i < numOfGridItems; ++i) {
            if (i == 0) {
                viewTypes[i] = 1;
            } else if ((i + 1) % 5 == 0) {
                // add(i, ...) shifts the later recipes one place right. Inserting in ascending
                // order therefore puts each placeholder at its own index, provided arrayList
                // already holds at least i entries when i is reached.
                arrayList.add(i, new DataModel());
                viewTypes[i] = 2;
            } else {
                viewTypes[i] = 1;
            }
        }
        Log.i("list", "onResponse: " + arrayList.size());
        Log.i("list", "onResponse: " + recipes.size());
        Log.i("list", "onResponse: " + viewTypes);
        // The adapter receives the padded list and the parallel viewTypes array; each run of
        // initViews installs a new adapter in place of the earlier one.
        adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        recyclerView.setAdapter(adapter);
    }

    /**
     * View type for each grid position, 1 for a recipe and 2 for a placeholder; its length is the
     * slot count computed in initViews.
     */
    int[] viewTypes;


    public void share() {
        // Shares the launcher icon together with subject and message text from string resources.
        // The icon is written into the MediaStore image collection, which is why sharing goes
        // through the storage permission check.
        Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.message) + " " + getString(R.string.rate_us));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), b, getResources().getString(R.string.app_name), null);
        // insertImage returns null when the image could not be stored; the text is shared alone.
        if (path != null) {
            Uri imageUri = Uri.parse(path);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        // The chooser asks the user to pick a target app each time rather than using a default.
        startActivity(Intent.createChooser(share, "Select"));

    }


    private void checkPermission() {


        // Requests storage permission at startup under code 111. When the system says a rationale
        // should be shown, a dialog explains first and requests only on Grant; otherwise the
        // request goes out at once. Nothing happens when the permission is already granted.
        if (ActivityCompat.checkSelfPermission(SubItemListActivity.this, permissions1[0]) !=
                PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(SubItemListActivity.this,
                    permissions1[0])) {
                //Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Request code 111 marks this startup request; the share button asks
                        // with 2, so only its grant goes on to share.
                        ActivityCompat.requestPermissions(SubItemListActivity.this, permissions1, 111);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                //just request the permission
                ActivityCompat.requestPermissions(this, permissions1, 111);
            }

            // Records under the permission's name that it has been asked for. This is written
            // whether the user grants, denies or cancels the dialog.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissions1[0], true);
            editor.commit();
        }

    }

    /**
     * Same request flow as checkPermission, under request code 2, but when the permission is
     * already granted it shares at once. Any exception from share is caught and logged.
     */
    private void checkPermissionAndShare() {


        if (ActivityCompat.checkSelfPermission(SubItemListActivity.this, permissions1[0]) !=
                PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(SubItemListActivity.this,
                    permissions1[0])) {
                //Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(SubItemListActivity.this, permissions1, 2);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                //just request the permission
                ActivityCompat.requestPermissions(this, permissions1, 2);
            }

            // Written on every path where the permission is missing, including when the rationale
            // dialog is cancelled.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissions1[0], true);
            editor.commit();
        } else {
            //You already have the permission, just go ahead.
            try {

                share();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 2, from the share button, leads on to sharing; the startup request
        // under 111 gets no follow-up here.
        if (requestCode == 2) {
            // An empty grantResults, as happens when the request is interrupted, leaves allgranted
            // false, so nothing is shared; any denied entry breaks out with false.
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            if (allgranted) {

                share();

            }
        }

    }

    public void getAdStatusInfo() {


        // Retrofit delivers these callbacks on the main thread, which is why the grid can be
        // rebuilt inside them.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseParam> responseParamCall = apiService.getAdsStatus();
        responseParamCall.enqueue(new Callback<ResponseParam>() {

            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {


                try {

                    // Only a body whose status is "1" is used. Any other status, a null body or an
                    // HTTP error leaves Constants unchanged and skips getAdsInfo.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {

                        ad_statuses = response.body().getAd_status();

                        // The statuses are positional: entries 0 to 6 map in order to splash,
                        // return, slider, banner, interstitial, reward and native. Fewer than
                        // seven entries, or a non-numeric status, throws; the catch logs it, and
                        // fields assigned before the throw keep their new values.
                        Constants.splashAdStatus = Integer.parseInt(ad_statuses.get(0).getStatus());
                        Constants.returnAdStatus = Integer.parseInt(ad_statuses.get(1).getStatus());
                        Constants.sliderAdStatus = Integer.parseInt(ad_statuses.get(2).getStatus());
                        Constants.bannerAdStatus = Integer.parseInt(ad_statuses.get(3).getStatus());
                        Constants.interstitalAdStatus = Integer.parseInt(ad_statuses.get(4).getStatus());
                        Constants.rewardStatus = Integer.parseInt(ad_statuses.get(5).getStatus());
                        Constants.nativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                        Constants.fbbannerAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                        Constants.fbinterstitalAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                        Constants.fbnativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());

                        // Unit IDs are fetched only after the statuses are stored, so the
                        // interstitial choice in getAdsInfo sees the new interstitalAdStatus.
                        getAdsInfo();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {

                // On a network failure only a log line is written, and the ads keep their prior
                // configuration.
                Log.i(TAG, "onFailure: ");


            }
        });


    }

    private void getAdsInfo() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // The request sends the current Constants.AppId, and a successful reply then overwrites
        // AppId from its first unit entry.
        Call<ResponseParam> responseParamCall = apiService.getAdsIdsList(String.valueOf(Constants.AppId));
        responseParamCall.enqueue(new Callback<ResponseParam>() {

            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {


                try {

                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {

                        ad_unitses = response.body().getAd_units();


                        // Only the first ad-unit entry is read. An empty list throws, the catch
                        // logs it, and neither the grid rebuild nor the ad reload runs.
                        Constants.ad_unit_id = ad_unitses.get(0).getAd_unit_id();
                        Constants.AppId = ad_unitses.get(0).getApplication_id();
                        Constants.StartappID = ad_unitses.get(0).getStartappID();
                        Constants.AdmobAppID = ad_unitses.get(0).getAdmobAppID();
                        Constants.BannerAdunitID = ad_unitses.get(0).getBannerAdunitID();
                        Constants.InterstitalAdunitID = ad_unitses.get(0).getInterstitalAdunitID();
                        Constants.RewardVideoUnitID = ad_unitses.get(0).getRewardVideoUnitID();
                        Constants.NativeUnitID = ad_unitses.get(0).getNativeUnitID();

                        Constants.fbBannerAdunitID = ad_unitses.get(0).getFbBannerAdunitID();
                        Constants.fbInterstitalAdunitID = ad_unitses.get(0).getFbInterstitalAdunitID();
                        Constants.fbNativeUnitID = ad_unitses.get(0).getFbNativeUnitID();

                        Log.i("InterstitalAdunitID", "onResponsebanner: " + Constants.bannerAdStatus);
                        Log.i("InterstitalAdunitID", "onResponse: " + Constants.InterstitalAdunitID);
                        Log.i("InterstitalAdunitID", "onResponse: " + Constants.fbBannerAdunitID);
                        // Rebuilds the grid and reloads the interstitial with the unit IDs just
                        // received, since onCreate may have loaded ads before these IDs were
                        // known. initViews pads the list it is given, so it starts again from the
                        // unpadded recipes.
                        arrayList = new ArrayList<>(recipes);
                        initViews();

                        if (Constants.interstitalAdStatus == 2) {
                            loadInterstitialAds();
                        } else if (Constants.interstitalAdStatus == 3) {
                            loadFacebookInterstitialAd();

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {

                Log.i(TAG, "onFailure: ");


            }
        });


    }

    /**
     * Treats the value from PrefUtils.LoadInt as an interval. When that value is 0, it stores 5
     * under "count" and returns false. Otherwise it increments count and, once count reaches the
     * loaded value, stores 0 under "count", clears count and returns true. For example, with 5
     * loaded on a fresh instance, count goes from 0 to 1 and the call returns false.
     */
    public boolean varniads() {
        boolean isShow = false;


        if (PrefUtils.LoadInt(SubItemListActivity.this) == 0) {
            count = PrefUtils.LoadInt(SubItemListActivity.this);
            int interval = 5;
            PrefUtils.SaveInt("count", interval, SubItemListActivity.this);

            isShow = false;

        } else {
            count++;
            if (count >= PrefUtils.LoadInt(SubItemListActivity.this)) {
                count = 0;
                PrefUtils.SaveInt("count", 0, SubItemListActivity.this);
                isShow = true;
            }
        }
        return isShow;
    }


    /**
     * Follows the same scheme as varniads through LoadIntAds and SaveIntAds, but seeds 6 under
     * "count_ad" and uses the count_ad counter.
     */
    public boolean Remove_Ads() {
        boolean isShow = false;


        if (PrefUtils.LoadIntAds(SubItemListActivity.this) == 0) {
            count_ad = PrefUtils.LoadIntAds(SubItemListActivity.this);
            int interval = 6;
            PrefUtils.SaveIntAds("count_ad", interval, SubItemListActivity.this);

            isShow = false;

        } else {
            count_ad++;
            if (count_ad >= PrefUtils.LoadIntAds(SubItemListActivity.this)) {
                count_ad = 0;
                PrefUtils.SaveIntAds("count_ad", 0, SubItemListActivity.this);
                isShow = true;
            }
        }
        return isShow;
    }

    private void loadInterstitialAds() {
        try {

            // Each call replaces any earlier InterstitialAd. The new object loads only when the
            // unit ID is non-empty, so before any ID arrives it exists but never loads.
            mInterstitialAd = new InterstitialAd(this);

            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {

                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                mInterstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());
                // After the user closes a shown ad, the same object requests another one so that
                // the next show has content; every request registers a fixed test device.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder()
                                .addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // -------------------------------checkPurchage

    public IabHelper mHelper;

    public void checkInApp() {

        // The helper is built with a key from string resources, and its setup finishes
        // asynchronously in the listener below.
        mHelper = new IabHelper(this, getString(R.string.base64_encoded));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {

                    Log.d("Billing", "In-app Billing is set up OK =" + result.getMessage());
                } else {
                    Log.d("Billing", "In-app Billing setup failed: " + result);
                }
                Log.d("Billing", "Setup successful. Querying inventory.");


                // An IabAsyncInProgressException, raised while another helper operation is
                // running, skips the query without a log; an IllegalStateException is printed.
                try {
                    ArrayList<String> kontenlist = new ArrayList<String>();


                    // A single SKU, named after the app package, is queried.
                    kontenlist.add("com.elrenia.cakerecipesinhindi");


                    if (mHelper != null && active) {
                        mHelper.queryInventoryAsync(true, kontenlist, null, new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                                // A failed query, or mHelper having been cleared to null, leaves
                                // regularPrice as it was.
                                if (mHelper == null || result.isFailure()) {
                                } else {
                                    // regularPrice resets to "" and becomes "Remove ads " plus the
                                    // store's formatted price only when details for the SKU came
                                    // back.
                                    regularPrice = "";


                                    if (inv.hasDetails("com.elrenia.cakerecipesinhindi")) {
                                        regularPrice = "Remove ads " + inv.getSkuDetails("com.elrenia.cakerecipesinhindi").getPrice();
                                    }
                                    Log.d("Billing", "sudah cek semua pur=" + inv.mSkuMap.size());


                                }
                            }
                        });
                    }

                } catch (IabHelper.IabAsyncInProgressException e) {
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    String regularPrice = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Billing", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Results go to mHelper first, and only results it does not recognise reach the
        // superclass. checkInApp creates mHelper in every onCreate, so it is set before any result
        // arrives.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);

        } else Log.d("Billing", "onActivityResult handled by IABUtil.");
    }


    /**
     * On a successful purchase of the app's SKU, sets iapvar.ads_v1. Every successful purchase
     * then finishes and restarts this activity with its own intent, so onCreate runs again and
     * reads the flag; a failure does nothing.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {


            Log.e("Billing", "purchage");
            Log.e("result", "==" + result.isFailure());
            if (mHelper == null || result.isFailure()) {

            } else {
                if (purchase.getSku().equals("com.elrenia.cakerecipesinhindi")) {
                    Log.e("Billing", "com.elrenia.cakerecipesinhindi");
                    iapvar.ads_v1 = true;
                }
                Log.d("Billing", "p done");

                SubItemListActivity.this.finish();
                SubItemListActivity.this.startActivity(SubItemListActivity.this.getIntent());


            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();

        // Lets the billing callbacks run their inventory queries from this point on.
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops later billing callbacks from starting inventory queries while the screen is not
        // visible.
        active = false;
    }


    /**
     * Does the same setup and query as checkInApp, and replaces mHelper with a new helper. In
     * addition, an owned purchase of the app's SKU sets iapvar.ads_v1 and hides the remove-ads
     * button at once, without a restart.
     */
    private void checkInApp_purchase() {

        mHelper = new IabHelper(this, getString(R.string.base64_encoded));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {

                    Log.d("MainActivity", "In-app Billing is set up OK ");
                } else {
                    Log.d("MainActivity", "In-app Billing setup failed ");
                }
                Log.d("MainActivity", "Setup successful. Querying inventory.");


                try {
                    ArrayList<String> kontenlist = new ArrayList<String>();
                    kontenlist.add("com.elrenia.cakerecipesinhindi");


                    if (mHelper != null && active) {

                        mHelper.queryInventoryAsync(true, kontenlist, null, new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inv) {


                                if (mHelper == null || result.isFailure()) {

                                } else {

                                    // hasPurchase checks ownership, whereas hasDetails below only
                                    // checks that store listing details such as the price were
                                    // returned.
                                    if (inv.hasPurchase("com.elrenia.cakerecipesinhindi")) {

                                        Log.d("MainActivity", "bayar=" + iapvar.ads_v1);
                                        iapvar.ads_v1 = true;
                                        remove_ads.setVisibility(View.GONE);
                                    }
                                    if (inv.hasDetails("com.elrenia.cakerecipesinhindi")) {
                                        regularPrice = "Remove ads " + inv.getSkuDetails("com.elrenia.cakerecipesinhindi").getPrice();

                                    }


                                    Log.d("MainActivity", "sudah cek semua pur=" + inv.getAllPurchases().size());

                                    Log.d("MainActivity", "sudah cek semua det=" + inv.mSkuMap.size());


                                }
                            }
                        });
                    }
                } catch (IabHelper.IabAsyncInProgressException e) {
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }


            }
        });


    }


    // facebook ads

    private void requestNewInterstitial() {
        // Creates a fresh Facebook interstitial with the current fbInterstitalAdunitID and starts
        // loading it; the previous object held in the field is dropped.
        mFacebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, Constants.fbInterstitalAdunitID);
        mFacebookInterstitialAd.loadAd();
    }


    public void loadFacebookInterstitialAd() {

        requestNewInterstitial();

        // The listener is attached to the object that requestNewInterstitial just created.
        // Dismissing an ad creates and loads a new object, so the field then holds a fresh ad.
        mFacebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                requestNewInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });
    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back does not close the screen directly; leaving
        // goes through the dialog's yes button.
        exitAlertDialog();
    }

    public void exitAlertDialog() {
        // Each call builds a new dialog and a new native ad. The ad view is added only after it
        // loads, so after a load error the dialog shows without it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.exitalert_dialog);
        // Being cancelable lets the back key dismiss the dialog while the activity stays open.
        dialog.setCancelable(true);
        final RelativeLayout nativeAdContainer = dialog.findViewById(R.id.native_banner_ad_container);


        //fb native ad
        nativeAd = new NativeAd(this, Constants.fbNativeUnitID);
        Log.e("exitAlertDialog", "exitAlertDialog: " + Constants.fbNativeUnitID);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd.isAdLoaded()) {

                    // Renders the ad with the library's 300-height template into the dialog's
                    // container.
                    View adView = NativeAdView.render(SubItemListActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);

                    nativeAdContainer.addView(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        nativeAd.loadAd();


        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so that it is not left attached to a
                // finishing activity.
                dialog.dismiss();


                SubItemListActivity.this.finish();
            }
        });

        dialog.show();
    }


}
