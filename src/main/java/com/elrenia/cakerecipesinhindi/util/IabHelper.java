/*
 * Wraps the bound billing service in steps that must run in order: startSetup binds the service
 * and checks support, then queryInventoryAsync and launchPurchaseFlow can be used, and
 * handleActivityResult closes a purchase. setupDone gates the later steps, and both it and service
 * are reset when the service disconnects. An inventory query runs on a worker thread and reports
 * on the main thread, and asyncInProgress keeps it to one at a time. A purchase keeps its listener
 * and request code until handleActivityResult uses them up.
 */
package com.elrenia.cakerecipesinhindi.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play billing service (in-app billing version 3) for the remove-ads item: binds it,
 * reads the item's price and the owned purchases, and runs a purchase. When no service answers the
 * bind intent, billing is unavailable and every operation ends in a failure result.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final String ITEM_TYPE_INAPP = "inapp";

    private final Context context;
    /**
     * Set on connect and cleared on disconnect; the inventory worker thread reads it as well as
     * the main thread.
     */
    private IInAppBillingService service;
    /**
     * setupDone is true only after the connected service reported support for version 3 in-app
     * items; asyncInProgress is set before an inventory worker starts and cleared on the main
     * thread.
     */
    private boolean setupDone, asyncInProgress;
    /**
     * Lets handleActivityResult tell its own result from others; purchaseListener is non-null only
     * while a purchase is pending.
     */
    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Limiting the intent to the Play Store package means only that app's billing service can
        // answer the bind.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    // Any answer other than 0, including the 6 that stands in for a
                    // RemoteException, leaves setupDone false.
                    response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = BILLING_RESPONSE_RESULT_ERROR;
                }
                setupDone = response == BILLING_RESPONSE_RESULT_OK;
                listener.onIabSetupFinished(new IabResult(response,
                        setupDone ? "Setup successful." : "In-app billing is not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                setupDone = false;
            }
        };
        // When no service matches the intent, bindService is never called; when the bind is
        // refused, the listener hears code 3 at once and no onServiceConnected follows.
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                || !context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Reads the owned purchases and, when asked, the listings of moreItemSkus off the main thread,
     * and hands them to the listener on it.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
                                    List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Another billing operation is in progress.");
        }
        // The flag is set before the thread starts, so a second call made before the listener runs
        // throws IabAsyncInProgressException.
        asyncInProgress = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                try {
                    // Purchases are read first; if that throws, the details query is skipped and
                    // the listener gets the partly filled inventory with code 6.
                    queryPurchases(inventory);
                    if (querySkuDetails && moreItemSkus != null) {
                        querySkuDetails(inventory, moreItemSkus);
                    }
                } catch (RemoteException | JSONException e) {
                    result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Error refreshing inventory: " + e);
                }
                final IabResult finalResult = result;
                // Posting to the main looper puts the flag reset and the listener call on the main
                // thread; the flag is cleared first, so the listener may start another query.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncInProgress = false;
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    private void queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, null);
        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        // The list is read only when the response code is 0; any other code leaves the inventory
        // with no purchases and still reports success.
        if (owned.getInt("RESPONSE_CODE") == BILLING_RESPONSE_RESULT_OK && data != null) {
            for (String json : data) {
                Purchase purchase = new Purchase(json);
                // Keyed by product id, so a second purchase with the same id replaces the first.
                inventory.mPurchaseMap.put(purchase.getSku(), purchase);
            }
        }
    }

    private void querySkuDetails(Inventory inventory, List<String> skus) throws RemoteException, JSONException {
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        Bundle details = service.getSkuDetails(3, context.getPackageName(), ITEM_TYPE_INAPP, query);
        ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
        if (details.getInt("RESPONSE_CODE") == BILLING_RESPONSE_RESULT_OK && list != null) {
            for (String json : list) {
                SkuDetails sku = new SkuDetails(json);
                inventory.mSkuMap.put(sku.getSku(), sku);
            }
        }
    }

    /**
     * Starts the billing service's buy screen for sku on act, whose onActivityResult is to hand the
     * result to handleActivityResult; without billing the listener gets a failure at once.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        // Without setup, the failure reaches the listener straight away and nothing is stored for
        // handleActivityResult.
        if (!setupDone) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."), null);
            return;
        }
        try {
            Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = buy.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
            // The request code and listener are stored before the buy screen starts, so the result
            // can be matched however soon it arrives.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            // A failed start clears the stored listener, so a later result is not passed to it.
            purchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Unable to buy item: " + e), null);
        }
    }

    /**
     * Hands the result of a purchase started by launchPurchaseFlow to its listener; false when the
     * result is not one.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for a different request code, or when no purchase is pending, so a caller
        // can offer every activity result here first.
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // The listener is cleared before it is called, so each purchase reports once and a
        // repeated result is ignored.
        purchaseListener = null;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // A cancel, missing data or a nonzero RESPONSE_CODE all report code 6 with no purchase; a
        // missing RESPONSE_CODE extra counts as 0.
        if (resultCode != Activity.RESULT_OK || purchaseData == null
                || data.getIntExtra("RESPONSE_CODE", 0) != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
                    "Purchase canceled or failed."), null);
            return true;
        }
        try {
            // A success is reported only when the data parses and has a productId; otherwise the
            // listener gets code 6.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseData));
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Bad purchase data."), null);
        }
        return true;
    }
}
