/*
 * Wraps a Play Billing client for one subscription product. The constructor builds the client with
 * this object as both purchase and connection listener, then starts connecting. Once setup
 * succeeds, the subscription's details are queried and the current subscription state is written
 * to AppPrefs under CV_IAP. New purchases that are neither pending nor acknowledged get
 * acknowledged, and each acknowledgement result triggers another status check. A lost service
 * connection leads straight back to connectClient.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import kotlin.jvm.internal.Intrinsics;
import app.ads.internal.AppPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public final Context context;
    public BillingClient billingClient;
    public final String logTag = "BillingLogger:";
    /**
     * Filled by onSkuDetailsReceived; this class only appends to it, so each successful setup adds
     * the queried product again.
     */
    public ArrayList<SkuDetails> skuDetails = new ArrayList<>();

    public BillingManager(Context activityContext) {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");
        this.context = activityContext;

        if (this.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // Pending purchases are enabled here; they are delivered but skipped for acknowledgement
        // until they leave the pending state.
        BillingClient newBillingClient = BillingClient.newBuilder(this.context).enablePendingPurchases().setListener(this).build();

        Intrinsics.checkNotNullExpressionValue(newBillingClient, "newBuilder(activityConte…his)\n            .build()");
        this.billingClient = newBillingClient;
        // The connection is asynchronous; onBillingSetupFinished runs later with its result.
        connectClient();
        Log.e(this.logTag, "initMyBillingClient");
        // Holds a reference back to this manager and routes every acknowledgement result to
        // onAcknowledged.
        this.acknowledgeListener = result -> onAcknowledged(this, result);
    }

    // Stores the fetched subscription details and caches their period, price and currency.
    public static final void onSkuDetailsReceived(BillingManager manager, BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Response code 0 is BillingResponseCode.OK. Each detail overwrites the same three keys,
        // so with several products the last one in the list wins.
        if (result.getResponseCode() == 0 && list != null) {
            for (SkuDetails details : (List<SkuDetails>) list) {
                manager.skuDetails.add(details);
                AppPrefs.putString("productPeriod", details.getSubscriptionPeriod());
                AppPrefs.putString("productPrice", details.getPrice());
                AppPrefs.putString("productCurrency", details.getPriceCurrencyCode());
            }
        } else {
            Log.e(manager.logTag, "No skus for this application");
        }
    }

    /**
     * Logs the outcome whatever the response code, then re-reads the subscription state so CV_IAP
     * reflects the new purchase without waiting for the next setup.
     */
    public static final void onAcknowledged(BillingManager manager, BillingResult result) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(result, "p0");
        Log.e(manager.logTag, new StringBuilder().append("Success Acknowledged : ").append(result.getResponseCode()).append("  :").append(result.getDebugMessage()).toString());
        manager.checkSubscriptionStatus();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Code 0 with a non-null list means new purchases; any other result falls through to the
        // error logging below.
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator<Purchase> it = list.iterator();
            while (it.hasNext()) {
                Purchase next = it.next();
                Log.e(this.logTag, Intrinsics.stringPlus("onPurchases Successfully Purchased : ", next.getSkus()));
                // A pending purchase is not acknowledged yet; only a non-pending, unacknowledged
                // purchase gets a request, keyed by its purchase token.
                boolean isAcknowledge = next.getPurchaseState() == Purchase.PurchaseState.PENDING ? true : false;
                if (!isAcknowledge && !next.isAcknowledged()) {
                    Log.e(this.logTag, Intrinsics.stringPlus("Process acknowledging: ", next.getSkus()));
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(next.getPurchaseToken()).build();
                    Intrinsics.checkNotNullExpressionValue(acknowledgePurchaseParams, "newBuilder()\n           …                 .build()");
                    if (this.billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleBillingGallaryVaultLockerClient");
                        throw null;
                    }
                    // The result arrives asynchronously on acknowledgeListener.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this.acknowledgeListener);
                }
            }
        } else {
            int i = billingResult.getResponseCode();
            // 1 is USER_CANCELED and 7 is ITEM_ALREADY_OWNED; every other code is logged with its
            // number.
            if (i == 1) {
                Log.e(this.logTag, "Google Billing Cancelled");
            } else if (i != 7) {
                Log.e(this.logTag, Intrinsics.stringPlus("Google billing other error ", i));
            } else {
                Log.e(this.logTag, "Google Billing Purchased Already");
            }
        }
    }
    
    /**
     * Set once in the constructor and reused for every acknowledgement request.
     */
    public final AcknowledgePurchaseResponseListener acknowledgeListener;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a successful setup queries details and status; any other response code is neither
        // logged nor retried here.
        if (billingResult.getResponseCode() == 0) {
            Log.d(this.logTag, "Google Billing is Connected");

            ArrayList<String> skuList = new ArrayList<>();
            // The single subscription product id, queried with type SUBS.
            skuList.add("iap_cv_sub");

            if (this.billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleBillingGallaryVaultLockerClient");
                throw null;
            }
            ArrayList<String> skuList2 = new ArrayList<>(skuList);
            // Passed as the response listener for the details query and constructed with this
            // manager.
            ResultForwarder listener = new ResultForwarder(this);
            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList2).setType(BillingClient.SkuType.SUBS).build(), listener);
            // Runs right after the details query starts, without waiting for its answer, because
            // queryPurchases answers synchronously.
            checkSubscriptionStatus();
        }

    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects at once; connectClient does nothing while the client reports ready.
        connectClient();
    }

    public final void connectClient() {
        if (this.billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleBillingGallaryVaultLockerClient");
            throw null;
        }
        // startConnection is called only when the client is not ready, so an already connected
        // client is left as it is.
        if (billingClient.isReady() != true) {
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleBillingGallaryVaultLockerClient");
                throw null;
            }
            billingClient.startConnection(this);
        }
    }

    public final void checkSubscriptionStatus() {
        if (this.billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleBillingGallaryVaultLockerClient");
            throw null;
        }
        // Synchronous query of owned subscriptions; a response code other than 0 only logs and
        // leaves CV_IAP unchanged.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        Intrinsics.checkNotNullExpressionValue(purchasesResult, "googleBillingGallaryVaul…llingClient.SkuType.SUBS)");
        int responseCode = purchasesResult.getResponseCode();
        if (responseCode == 0) {
            List<Purchase> list = purchasesResult.getPurchasesList();
            // A null or empty list means no subscription is held, so CV_IAP is set to false.
            if (list != null && list.size() > 0) {
                Iterator<Purchase> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Purchase next = iterator.next();
                    // i becomes 2 for a pending purchase and 1 for any other state, so a purchase
                    // in the unspecified state also counts as bought. Each purchase writes CV_IAP
                    // in turn, so the last one decides: for example, [purchased, pending] ends
                    // with false.
                    int i = 2;
                    if (!(next.getPurchaseState() == Purchase.PurchaseState.PENDING)) {
                        i = 1;
                    }
                    if (i == 1) {
                        Log.e(this.logTag, Intrinsics.stringPlus("Product Purchased: ", next.getSkus()));
                        AppPrefs.putBoolean("CV_IAP", true);
                    } else {
                        Log.e(this.logTag, Intrinsics.stringPlus("Product Not Purchased: ", next.getSkus()));
                        AppPrefs.putBoolean("CV_IAP", false);
                    }
                }
            } else {
                Log.e(this.logTag, Intrinsics.stringPlus("Array List Purchase Null 1 ", list));
                AppPrefs.putBoolean("CV_IAP", false);
            }
        } else {
            Log.e(this.logTag, Intrinsics.stringPlus("Billing Checker Failed 1: ", Integer.valueOf(responseCode)));
        }
    }
}
