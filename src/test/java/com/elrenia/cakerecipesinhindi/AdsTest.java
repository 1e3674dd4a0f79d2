/*
 * Runs the home screen under Robolectric against the ad settings server, a hand-built server on
 * the same port, or no server at all, and checks what ends up in Constants, the grid and the
 * preferences. The server answers on a real socket while the main looper is simulated, so
 * startHome alternates real sleeps with looper idling. reset stops the server and puts the shared
 * statics back, because every test shares them.
 */
package com.elrenia.cakerecipesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elrenia.cakerecipesinhindi.adapter.RecyclerAdapter;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import adsettings.AdSettingsServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private HttpServer server;

    @After
    public void reset() {
        if (server != null) {
            server.stop(0);
        }
        Constants.splashAdStatus = Constants.bannerAdStatus = Constants.interstitalAdStatus = 1;
        Constants.nativeAdStatus = Constants.fbbannerAdStatus = Constants.fbinterstitalAdStatus = 1;
        Constants.fbnativeAdStatus = 1;
        // Must go back to null, because startHome's wait loop stops as soon as this id is set.
        Constants.InterstitalAdunitID = null;
        RecyclerAdapter.flag = 0;
    }

    /** Starts home and lets the main looper run while the ad settings requests go on. */
    private SubItemListActivity startHome() throws InterruptedException {
        SubItemListActivity home = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        // At most 40 rounds of 50 ms, about two seconds, ending early once the unit id arrives;
        // the last 100 ms idle lets callbacks posted after that run.
        for (int i = 0; i < 40 && Constants.InterstitalAdunitID == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    @Test
    public void settingsFromTheServerFillConstantsAndTheGridKeepsEachRecipeOnce() throws Exception {
        server = AdSettingsServer.start();
        SubItemListActivity home = startHome();
        assertEquals(2, Constants.bannerAdStatus);
        assertEquals(2, Constants.interstitalAdStatus);
        assertEquals(3, Constants.fbnativeAdStatus);
        assertEquals(29, Constants.AppId);
        assertEquals("admob-interstitial-29", Constants.InterstitalAdunitID);
        assertEquals("fb-native-29", Constants.fbNativeUnitID);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) grid.findViewHolderForAdapterPosition(4).itemView).getChildCount());
        // Home must have saved the current messaging token under "token", where LoadFireBaseString
        // reads it.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PrefUtils.LoadFireBaseString(home));
    }

    @Test
    public void aShortStatusListStopsBeforeTheUnitIds() throws Exception {
        // Binds the port that AdSettingsServer uses, so the app's requests reach this handler,
        // which gives every path the same reply.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), AdSettingsServer.PORT), 0);
        server.createContext("/", exchange -> {
            // Sends only two statuses and no unit list, which is why the first status becomes
            // splashAdStatus 2, the banner keeps 1, and no unit id gets filled in.
            byte[] body = "{\"status\":\"1\",\"ad_status\":[{\"status\":\"2\"},{\"status\":\"1\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        startHome();
        assertEquals(2, Constants.splashAdStatus);
        assertEquals(1, Constants.bannerAdStatus);
        assertNull(Constants.InterstitalAdunitID);
    }

    @Test
    public void withNoServerTheAppRunsWithoutAds() throws Exception {
        // With no server, the requests fail and startHome waits the full two seconds; the statics
        // stay at 1.
        SubItemListActivity home = startHome();
        assertEquals(1, Constants.bannerAdStatus);
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void afterFiveRecipeTapsTheInterstitialShowsOverTheRecipeScreenAndReloads() throws Exception {
        server = AdSettingsServer.start();
        SubItemListActivity home = startHome();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        for (int tap = 1; tap <= 5; tap++) {
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            // flag is written on every tap and is 1 only after the fifth.
            assertEquals(tap == 5 ? 1 : 0, RecyclerAdapter.flag);
        }
        Intent opened = shadowOf(home).peekNextStartedActivity();
        DescriptionActivity screen = Robolectric.buildActivity(DescriptionActivity.class, opened).setup().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.layout_banner_ad)).getChildCount());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(home.mInterstitialAd.isLoaded());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.mInterstitialAd.isLoaded());
    }

    @Test
    public void countersShowAnAdEveryFifthAndSixthCall() {
        SubItemListActivity home = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        // Over the two rounds, varniads is true on calls 5 and 11 only.
        for (int round = 0; round < 2; round++) {
            for (int call = 1; call <= 5; call++) {
                assertEquals(call == 5, home.varniads());
            }
            assertFalse(home.varniads());
        }
        // Remove_Ads is false on its first call, then true only on the sixth call of the loop, its
        // seventh call in all.
        assertFalse(home.Remove_Ads());
        for (int call = 1; call <= 6; call++) {
            assertEquals(call == 6, home.Remove_Ads());
        }
    }
}
