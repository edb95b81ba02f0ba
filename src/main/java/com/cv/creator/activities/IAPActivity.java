/*
 * Shows the price saved under productPrice. Tapping the purchase area launches the billing flow
 * for the first product that the BillingManager created in onCreate has loaded. The back arrow
 * opens a new Dashboard. Views are looked up through findCachedView, which remembers each view it
 * finds by id.
 */
package com.cv.creator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.BillingManager;
import app.ads.internal.AppPrefs;
import app.ui.ids.ViewIds;
import app.util.ViewUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import com.cv.creator.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IAPActivity extends AppCompatActivity {
    /**
     * Insertion-ordered map from view id to the view found; only lookups that succeeded are
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onPurchaseClicked(BillingManager cvMakerPurchaseHelper, View view) {
        // Disabling the purchase area blocks repeat taps until the delayed call 1.5 s later hands
        // the view to ViewUtils.enableView.
        view.setEnabled(false);
        view.postDelayed(() -> ViewUtils.enableView(view), 1500L);
        // If no product details are present yet, the tap only logs an error; only element 0 is
        // ever offered for purchase.
        if (cvMakerPurchaseHelper.skuDetails.size() > 0) {
            try {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                SkuDetails skuDetailsParams = cvMakerPurchaseHelper.skuDetails.get(0);
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetailsParams);
                builder.setSkuDetails(skuDetailsParams);
                BillingFlowParams billingFlowParams = builder.build();
                BillingClient billingClient = cvMakerPurchaseHelper.billingClient;
                // The manager's context is cast to Activity, so the manager has to be built from
                // an activity, as onCreate does with this.
                billingClient.launchBillingFlow((Activity) cvMakerPurchaseHelper.context, billingFlowParams);
            } catch (Exception e) {
                // the purchase flow could not be started
            }
        } else {
            Log.e(cvMakerPurchaseHelper.logTag, "Nothing to purchase for google billing");
        }
    }

    public static final void onBackClicked(IAPActivity activity, View view) {
        // Back starts a new Dashboard rather than returning to an existing one, then finishes this
        // screen.
        activity.startActivity(new Intent(activity, Dashboard.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iapactivity);
        BillingManager billingManager = new BillingManager(this);
        TextView priceText = (TextView) findCachedView(ViewIds.rs);
        // Shows empty text when no price has been saved yet.
        priceText.setText(AppPrefs.getPrefs().getString("productPrice", ""));
        RelativeLayout purchase = (RelativeLayout) findCachedView(ViewIds.linearLayout4);
        purchase.setOnClickListener(view -> onPurchaseClicked(billingManager, view));
        ImageView backBtn = (ImageView) findCachedView(ViewIds.backBtn);
        backBtn.setOnClickListener(view -> onBackClicked(this, view));
    }

    // findViewById with a cache of the views already found
    public View findCachedView(int viewId) {
        View cachedView = viewCache.get(viewId);
        // On a miss it calls findViewById; a null result is returned without being cached, so a
        // later call searches again.
        if (cachedView == null) {
            View view = findViewById(viewId);
            if (view == null) {
                return null;
            }
            viewCache.put(viewId, view);
            cachedView = view;
        }
        return cachedView;
    }
}
