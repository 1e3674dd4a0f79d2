/*
 * Tests removing ads through in-app billing. First it runs with no billing service, which is the
 * stub's default, and then with a fake service registered on Robolectric's package manager. The
 * paid flow waits for the price query, opens the sales screen from home's recorded intent, taps
 * buy and captures the request code of the intent-sender call. It then feeds purchase data back
 * into home's onActivityResult and checks that home restarts itself without the remove-ads icon.
 * iapvar.ads_v1 is static state, so it is cleared after every test.
 */
package com.elrenia.cakerecipesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.elrenia.cakerecipesinhindi.iap.iapvar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The product id must be the same in the details, the purchase data and whatever the app
     * queries.
     */
    private static final String SKU = "com.elrenia.cakerecipesinhindi";

    @After
    public void reset() {
        // Static, so without this reset a purchase in one test could carry over into the next in
        // the same class loader.
        iapvar.ads_v1 = false;
    }

    private SalesActivity openSales(SubItemListActivity home) {
        home.findViewById(R.id.remove_ads).performClick();
        return Robolectric.buildActivity(SalesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withoutBillingBuyingChangesNothing() {
        SubItemListActivity home = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        SalesActivity sales = openSales(home);
        // With no billing service, no price is ever filled in.
        assertEquals("", ((TextView) sales.findViewById(R.id.price)).getText().toString());
        sales.findViewById(R.id.buy).performClick();
        // Buying without billing must leave the flag unset, home running and the icon visible.
        assertFalse(iapvar.ads_v1);
        assertFalse(home.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.remove_ads).getVisibility());
    }

    @Test
    public void aPaidPurchaseRemovesTheAdsIcon() throws Exception {
        // Registered before home is built.
        registerBillingServiceThatSells("₹ 49");
        SubItemListActivity home = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        // Polls for at most 40 rounds of 50 ms each, about 2 s of real time, until home's
        // regularPrice is filled; idle delivers any results posted back to the main thread.
        for (int i = 0; i < 40 && home.regularPrice.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SalesActivity sales = openSales(home);
        // The label is the sales text followed by the price that getSkuDetails returned.
        assertEquals("Remove ads ₹ 49", ((TextView) sales.findViewById(R.id.price)).getText().toString());
        sales.findViewById(R.id.buy).performClick();
        // The buy intent is launched with startIntentSenderForResult, which Robolectric records;
        // its request code is needed to send the result back to the same handler.
        int requestCode = shadowOf(home).getLastIntentSenderRequest().requestCode;

        // Minimal purchase data carrying only productId, delivered straight to home instead of
        // through a store screen.
        Intent result = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + SKU + "\"}");
        home.onActivityResult(requestCode, Activity.RESULT_OK, result);
        assertTrue(iapvar.ads_v1);
        // After a purchase, home finishes and starts itself again; the new instance is built from
        // that recorded intent and must hide the icon.
        assertTrue(home.isFinishing());
        SubItemListActivity restarted = Robolectric.buildActivity(SubItemListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, restarted.findViewById(R.id.remove_ads).getVisibility());
    }

    /** A billing service of the test's own, which lists the item at a price and sells it. */
    private static void registerBillingServiceThatSells(final String price) {
        // The action and package must match exactly what the billing helper binds to, or neither
        // registration below would match it.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName name = new ComponentName("com.android.vending", "BillingService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        // The first registration lets the bind intent resolve to a service, and the second makes
        // bindService connect it to the binder given here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, name,
                new IInAppBillingService.Stub() {
                    @Override
                    public int isBillingSupported(int apiVersion, String packageName, String type) {
                        // 0 is the billing API's OK response, so billing reports itself as
                        // supported.
                        return 0;
                    }

                    @Override
                    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
                        // Returns a single item with productId and the given price string.
                        return answer("DETAILS_LIST", "{\"productId\":\"" + SKU + "\",\"price\":\"" + price + "\"}");
                    }

                    @Override
                    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                        Bundle bundle = new Bundle();
                        // A PendingIntent for an empty intent takes the place of the store's
                        // purchase screen; FLAG_IMMUTABLE is required on newer Android versions.
                        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(),
                                0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                        return bundle;
                    }

                    @Override
                    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                        // A null item gives an empty list, so the user starts out owning nothing.
                        return answer("INAPP_PURCHASE_DATA_LIST", null);
                    }
                });
    }

    /**
     * Always reports response code 0; a null json gives an empty list rather than a list holding
     * null.
     */
    private static Bundle answer(String key, String json) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList(key, json == null ? new ArrayList<String>() : new ArrayList<>(Collections.singletonList(json)));
        return bundle;
    }
}
