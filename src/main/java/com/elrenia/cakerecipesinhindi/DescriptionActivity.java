/*
 * Shows one recipe item taken from a serialized list passed in the launching intent, with its
 * name, its drawable image and a text area that switches between ingredients and method. Reader
 * controls act on that text area: a marquee auto-scroll with speed seek bar, a font-size seek bar
 * and a colour-picker dialog. A favourite button toggles the item's stored state through
 * SQLiteHelper, keyed by the item id. Sharing to WhatsApp or through a chooser first passes a
 * write-storage permission check, and the `flag` field carries the chosen target across the
 * asynchronous permission callback. A banner ad is loaded into its layout according to
 * Constants.bannerAdStatus.
 */
package com.elrenia.cakerecipesinhindi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.elrenia.cakerecipesinhindi.adapter.RecyclerAdapter;
import com.elrenia.cakerecipesinhindi.database.SQLiteHelper;
import com.elrenia.cakerecipesinhindi.model.DataModel;
import com.elrenia.cakerecipesinhindi.widget.VerticalMarqueeTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DescriptionActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnContent, btnMethod;
    TextView txtItemName;
    /**
     * id is the drawable resource resolved from the item's image name, or 0 when none exists, and
     * is reused by both share methods and the image dialog; Position indexes arrayList; flag picks
     * the share target, 1 for the chooser and any other value for WhatsApp.
     */
    int id, Position, flag, categoryId;
    ImageView imageView, imgPlay,whatsapp_share,favourite;
    ArrayList<DataModel> arrayList;
    SQLiteHelper helper;
    FloatingActionMenu fabMenu;
    FloatingActionButton fabColorButton, fabFontButton, fabScrollButton, fab_whatsapp, fab_share;
    android.support.design.widget.FloatingActionButton fabFavorite;
    VerticalMarqueeTextView txtContent;
    LinearLayout linearLayout, layoutFont, layoutScroll, share2;
    SeekBar seekFont, seekScroll;
    /**
     * True while the marquee is running; scroll() flips it on every call.
     */
    boolean autoScrollFlag = false;
    /**
     * Key of the current item in the favourites table, passed to checkExists and updateFavorite.
     */
    String dataId;
    RelativeLayout adViewLayout;
    Activity context = this;
    InterstitialAd mInterstitialAd;
    private String TAG = this.getClass().getSimpleName();
    private Toolbar toolbar;
    /**
     * Single permission asked for with request code 111, which onRequestPermissionsResult matches.
     */
    private String[] permissions1 = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Preferences where checkPermissionAndShare records, under the permission name, that the
     * permission was requested.
     */
    private SharedPreferences permissionStatus;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes precede setContentView, because requestWindowFeature throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_description);
        toolbar = findViewById(R.id.toolbar);
        btnContent = findViewById(R.id.btn_content);
        btnMethod = findViewById(R.id.btn_method);
        txtContent = findViewById(R.id.txt_content);
        txtItemName = findViewById(R.id.txt_item_title);
        fabFavorite = findViewById(R.id.fab_favorite);
        fabMenu = findViewById(R.id.fab_menu);
        fabColorButton = findViewById(R.id.fab_color);
        fabFontButton = findViewById(R.id.fab_font);
        fabScrollButton = findViewById(R.id.fab_scroll1);
        fab_whatsapp = findViewById(R.id.fab_whatsapp);
        fab_share = findViewById(R.id.fab_share);
        linearLayout = findViewById(R.id.fab_selected_layout);
        imageView = findViewById(R.id.imageView);
        layoutFont = findViewById(R.id.layout_size);
        layoutScroll = findViewById(R.id.layout_scroll);
        share2 = findViewById(R.id.share);
        color = findViewById(R.id.color);
        auto = findViewById(R.id.auto);
        font = findViewById(R.id.font);
        seekFont = findViewById(R.id.seek_size);
        seekScroll = findViewById(R.id.seek_scroll);
        imgPlay = findViewById(R.id.img_play);
        whatsapp_share = findViewById(R.id.whatsapp_share);
        favourite = findViewById(R.id.favourite);
        helper = new SQLiteHelper(context);

        adViewLayout = findViewById(R.id.layout_banner_ad);

        // An empty VmPolicy detects nothing, so installing it clears any VM-level StrictMode
        // checks set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        try {

            adViewLayout.setVisibility(View.VISIBLE);
            // Status 1 loads no banner though the layout stays visible; 2 loads AdMob, 3 loads
            // Facebook, and any other value falls back to AdMob. Failures are caught so the screen
            // still opens.
            if (Constants.bannerAdStatus != 1) {
                if (Constants.bannerAdStatus == 2) {
                    Constants.loadAdmobBannerAd(context, adViewLayout);
                } else if (Constants.bannerAdStatus == 3) {
                    Constants.loadfacebookBannerAd(context, adViewLayout);
                } else {

                    Constants.loadAdmobBannerAd(context, adViewLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Callers must pass the "data" list and a "position" inside it; position defaults to 0
        // when absent.
        arrayList = (ArrayList<DataModel>) getIntent().getSerializableExtra("data");
        Position = getIntent().getIntExtra("position", 0);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        // SRC_ATOP keeps the icon's shape and replaces its colour with colorPrimary.
        upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        toolbar.setBackgroundColor(getResources().getColor(R.color.trans_Perent));

        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);


        txtItemName.setText(arrayList.get(Position).getName());
        // The text starts on the content view, matching the Material button.
        txtContent.setText(arrayList.get(Position).getContent());

        // A shared flag on RecyclerAdapter, set outside this class, decides whether the ad dialog
        // opens with this screen.
        if (RecyclerAdapter.flag == 1) {
            PrefUtils.newAdDialog(DescriptionActivity.this);
        }


        // getIdentifier returns 0 when no drawable has that name; Picasso is then skipped and the
        // image view keeps what the layout gives it.
        id = getResources().getIdentifier(arrayList.get(Position).getImage(), "drawable", getApplicationContext().getPackageName());


        if (id != 0) {
            // fit() waits until the view is measured and scales to its bounds, and centerCrop
            // fills them by cropping the overflow.
            Picasso.with(context)
                    .load(id)
                    .centerCrop()
                    .fit()
                    .placeholder(R.drawable.empty_photo)
                    .into(imageView);
        }
        dataId = arrayList.get(Position).getId();
        btnMethod.setOnClickListener(this);
        btnContent.setOnClickListener(this);
        fabFavorite.setOnClickListener(this);
        fabColorButton.setOnClickListener(this);
        fabFontButton.setOnClickListener(this);
        fabScrollButton.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        txtContent.setOnClickListener(this);
        fab_share.setOnClickListener(this);
        fab_whatsapp.setOnClickListener(this);
       whatsapp_share.setOnClickListener(this);
       auto.setOnClickListener(this);
        color.setOnClickListener(this);
        font.setOnClickListener(this);
        share2.setOnClickListener(this);


        Log.i(TAG, "onCreate: " + helper.checkExists(dataId));
        // The icon starts from the stored favourite state so favorite() can flip it consistently.
        if (helper.checkExists(dataId)) {
            fabFavorite.setImageResource(R.drawable.ic_favorite);
        } else {
            fabFavorite.setImageResource(R.drawable.ic_unfavorite);
        }
        // Only attaches the tap listener; no dialog opens yet.
        imageDialog();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    LinearLayout color,auto,font;
    @Override
    public void onClick(View v) {
        // Each click reinstalls the empty VM policy before it is handled.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        switch (v.getId()) {
            // Highlights the tapped button; Material shows the item's ingredients, Method its method.
            case R.id.btn_content:
                btnContent.setTextColor(getResources().getColor(R.color.colorYallow1));
                btnMethod.setTextColor(getResources().getColor(R.color.white));
                txtContent.setText(arrayList.get(Position).getContent());
                break;
            case R.id.btn_method:
                btnMethod.setTextColor(getResources().getColor(R.color.colorYallow1));
                btnContent.setTextColor(getResources().getColor(R.color.white));
                txtContent.setText(arrayList.get(Position).getMethod());
                break;
            case R.id.fab_favorite:
                favorite();
                break;
            case R.id.fab_whatsapp: {
                StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder2.build());
               // flag 0 sends both checkPermissionAndShare and the later permission callback
               // down the WhatsApp path.
               flag = 0;
                checkPermissionAndShare();
                break;
            }
            case R.id.auto:
                // The panel shows the scroll seek bar, then scroll() toggles the marquee.
                visibilityForFabScroll();
                scroll();
                break;
            case R.id.color:
               visibilityForFabColorPiker();
                colorPick();
                break;
            case R.id.font:
                visibilityForFabSize();
                fontChanges();
                break;
            case R.id.txt_content:
                // Tapping the text closes the settings panel opened by the auto, colour or font
                // buttons.
                linearLayout.setVisibility(View.GONE);
                break;

            case R.id.share: {
                StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder1.build());
                // flag 1 selects the chooser, through the same storage permission check as the
                // WhatsApp path.
                flag = 1;
                checkPermissionAndShare();
                break;
            }
            case R.id.img_play:
                // The icon set here is overwritten by scroll(), which picks it from the new state
                // after toggling.
                if (autoScrollFlag) {
                    imgPlay.setImageResource(R.drawable.ic_pause);
                } else {
                    imgPlay.setImageResource(R.drawable.ic_play);
                }
                scroll();
                break;


        }
    }


    /**
     * Unlike the font and colour variants, this one leaves fabMenu's visibility as it is.
     */
    public void visibilityForFabScroll() {
        linearLayout.setVisibility(View.VISIBLE);
        layoutFont.setVisibility(View.GONE);
        layoutScroll.setVisibility(View.VISIBLE);
    }

    public void visibilityForFabSize() {
        linearLayout.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        layoutFont.setVisibility(View.VISIBLE);
        layoutScroll.setVisibility(View.GONE);
    }

    /**
     * Both seek-bar rows are hidden because the colour is chosen in a dialog rather than in the
     * panel.
     */
    public void visibilityForFabColorPiker() {
        linearLayout.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        layoutFont.setVisibility(View.GONE);
        layoutScroll.setVisibility(View.GONE);
    }

    /**
     * Toggles auto-scroll: from stopped it sets the flag, resumes a paused marquee and shows
     * pause; from running it clears the flag, pauses and shows play. startMarquee runs on every
     * call before the toggle.
     */
    public void scroll() {

        txtContent.setMovementMethod(new ScrollingMovementMethod());
        txtContent.startMarquee();
        imgPlay.setImageResource(R.drawable.ic_pause);
        if (!autoScrollFlag) {
            autoScrollFlag = true;
            imgPlay.setImageResource(R.drawable.ic_pause);
            if (txtContent.isPaused()) {
                txtContent.resumeMarquee();
            }
        } else if (autoScrollFlag) {
            autoScrollFlag = false;
            imgPlay.setImageResource(R.drawable.ic_play);
            txtContent.pauseMarquee();
        }

        // The progress is reset before the listener is attached, so on the first call the reset
        // does not reach txtContent; later calls fire the listener left by the previous call.
        seekScroll.setProgress(50);
        seekScroll.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Higher progress gives a shorter duration and so faster scrolling: progress 50
                // gives 40, progress 0 gives 90.
                int duration = (90 - progress);
                txtContent.setDuration(duration);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Resets the size seek bar to 14 and makes its progress the text size in sp, so progress 20
     * gives 20sp text.
     */
    public void fontChanges() {
        seekFont.setProgress(14);
        seekFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtContent.setTextSize(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void colorPick() {

        // Only the ok button applies a colour; the live selection callback and cancel leave the
        // text unchanged.
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.blue))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        txtContent.setTextColor(selectedColor);


                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Sends the item to WhatsApp only, via setPackage, as text made of the name, the Material
     * heading, the ingredients, the Method heading, the method and the message and rate-us
     * strings. The drawable is stored in MediaStore as well and attached as a stream.
     */
    public void share_whatsapp() {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.setPackage("com.whatsapp");

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, arrayList.get(Position).getName() + " \n\n" + getResources().getString(R.string.Material) + " \n\n" +
                arrayList.get(Position).getContent() + "\n\n" + getResources().getString(R.string.Method) + " \n\n" +
                arrayList.get(Position).getMethod() + " \n\n " + getResources().getString(R.string.message) + " "
                + getResources().getString(R.string.rate_us));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // id 0 gives no bitmap and a failed insert no path; the text is then sent alone.
        if (bm != null) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage writes a new gallery image on every share and returns its content URI as
            // a string, or null when the insert fails.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bm, getResources().getString(R.string.app_name), null);

            if (path != null) {
                Uri imageUri = Uri.parse(path);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
        }

        try {
            startActivity(sharingIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Builds the same text and image as share_whatsapp but leaves the target open and wraps the
     * intent in a chooser titled "Select".
     */
    public void share() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), id);

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        share.putExtra(android.content.Intent.EXTRA_TEXT, arrayList.get(Position).getName() + " \n\n" + getResources().getString(R.string.Material) + " \n\n" +
                arrayList.get(Position).getContent() + "\n\n" + getResources().getString(R.string.Method) + " \n\n" +
                arrayList.get(Position).getMethod() + "" +
                " \n\n " + getResources().getString(R.string.message) + " " + getResources().getString(R.string.rate_us));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // As in share_whatsapp, the text goes alone when there is no bitmap or no stored path.
        if (bm != null) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bm, getResources().getString(R.string.app_name), null);
            if (path != null) {
                Uri imageUri = Uri.parse(path);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
        }
        startActivity(Intent.createChooser(share, "Select"));
    }

    /**
     * Flips the stored state: checkExists returning true writes 0 and shows the unfavourite icon,
     * otherwise 1 is written and the favourite icon is shown.
     */
    public void favorite() {
        if (helper.checkExists(dataId)) {
            fabFavorite.setImageResource(R.drawable.ic_unfavorite);
            helper.updateFavorite(dataId, 0);

            Toast.makeText(context, "Remove to favorite", Toast.LENGTH_SHORT).show();
        } else {
            fabFavorite.setImageResource(R.drawable.ic_favorite);
            helper.updateFavorite(dataId, 1);

            Toast.makeText(context, "add to favorite", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sets up an interstitial only when a non-empty unit id is configured; closing an ad toggles
     * the favourite and requests the next ad.
     */
    private void loadInterstitialAds() {
        try {

            mInterstitialAd = new InterstitialAd(this);
            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {
                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("A98D9F70D192B462E3F461721B1AFD0C")
                        .build();

                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        favorite();
                        AdRequest adRequest1 = new AdRequest.Builder()
                                .addTestDevice("A98D9F70D192B462E3F461721B1AFD0C")
                                .build();
                        mInterstitialAd.loadAd(adRequest1);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On image tap, opens an untitled dialog from dailog_image and loads the same drawable id into
     * it with Glide; the no-title feature is requested before the content is set, as the window
     * requires.
     */
    public void imageDialog() {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog settingsDialog = new Dialog(context);
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.dailog_image, null));
                ImageView img = settingsDialog.findViewById(R.id.transitional_image);
                Glide.with(context).load(id).into(img);
                settingsDialog.show();
            }
        });


    }
    /**
     * When the permission is missing the share does not run here; it continues in
     * onRequestPermissionsResult once the user grants request 111, led either by a rationale
     * dialog or by a direct request. When the permission is already held, flag picks share() or
     * share_whatsapp() at once, and their exceptions are only logged.
     */
    private void checkPermissionAndShare() {
        if (ActivityCompat.checkSelfPermission(this, permissions1[0])
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions1[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(DescriptionActivity.this, permissions1, 111);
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
                ActivityCompat.requestPermissions(this, permissions1, 111);
            }

            // Written on both paths as soon as a request starts, even if the user then cancels the
            // rationale dialog.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissions1[0], true);
            editor.commit();
        } else {
            if (flag == 1) {
                try {
                    share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    share_whatsapp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111: {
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
                    // continue the share that asked for the permission
                    if (flag == 1) {
                        share();
                    } else {
                        share_whatsapp();
                    }
                }
                return;
            }
        }


    }

}
