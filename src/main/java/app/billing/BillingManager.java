package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import b.c.a.a.b0;
import b.c.a.a.c0;
import b.c.a.a.c_2;
import b.c.a.a.d_2;
import b.c.a.a.h_2;
import b.c.a.a.i_2;
import b.c.a.a.j_2;
import b.c.a.a.k_2;
import b.c.a.a.m;
import b.c.a.a.q;
import b.c.a.a.r;
import b.c.a.a.t;
import b.c.a.a.u;
import b.c.a.a.v;
import b.c.a.a.w;
import b.c.a.a.y;
import app.ads.internal.yh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class BillingManager implements j_2, b.c.a.a.e_2 {
    public final Context context;
    public c_2 billingClient;
    public final String logTag = "BillingLogger:";
    public ArrayList<k_2> skuDetails = new ArrayList<>();

    public BillingManager(Context activityContext) {
        h.p.c.h_2.e(activityContext, "activityContext");
        this.context = activityContext;

        if (this.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        d_2 newBillingClient = new d_2(true, this.context, this);

        h.p.c.h_2.d(newBillingClient, "newBuilder(activityConte…his)\n            .build()");
        this.billingClient = newBillingClient;
        connectClient();
        Log.e(this.logTag, "initMyBillingClient");
        this.acknowledgeListener = result -> onAcknowledged(this, result);
    }

    // Stores the fetched subscription details and caches their period, price and currency.
    public static final void onSkuDetailsReceived(BillingManager manager, h_2 result, List list) {
        h.p.c.h_2.e(manager, "this$0");
        h.p.c.h_2.e(result, "result");
        if (result.a_5 == 0 && list != null) {
            for (k_2 details : (List<k_2>) list) {
                manager.skuDetails.add(details);
                yh.s0("productPeriod", details.b.optString("subscriptionPeriod"));
                yh.s0("productPrice", details.b.optString("price"));
                yh.s0("productCurrency", details.b.optString("price_currency_code"));
            }
        } else {
            Log.e(manager.logTag, "No skus for this application");
        }
    }

    public static final void onAcknowledged(BillingManager manager, h_2 result) {
        h.p.c.h_2.e(manager, "this$0");
        h.p.c.h_2.e(result, "p0");
        Log.e(manager.logTag, new StringBuilder().append("Success Acknowledged : ").append(result.a_5).append("  :").append(result.b_4).toString());
        manager.checkSubscriptionStatus();
    }

    @Override
    public void a(h_2 billingResult, List<i_2> list) {
        h.p.c.h_2.e(billingResult, "billingResult");
        if (billingResult.a_5 == 0 && list != null) {
            Iterator<i_2> it = list.iterator();
            while (it.hasNext()) {
                i_2 next = it.next();
                Log.e(this.logTag, h.p.c.h_2.j("onPurchases Successfully Purchased : ", next.a()));
                boolean isAcknowledge = next.c.optInt("purchaseState", 1) == 4 ? true : false;
                if (!isAcknowledge && !next.c.optBoolean("acknowledged", true)) {
                    Log.e(this.logTag, h.p.c.h_2.j("Process acknowledging: ", next.a()));
                    JSONObject purchaseJson = next.c;
                    String str = "token";
                    String token = purchaseJson.optString(str, purchaseJson.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    b.c.a.a.a acknowledgePurchaseParams = new b.c.a.a.a();
                    acknowledgePurchaseParams.a = token;
                    h.p.c.h_2.d(acknowledgePurchaseParams, "newBuilder()\n           …                 .build()");
                    if (this.billingClient == null) {
                        h.p.c.h_2.l("googleBillingGallaryVaultLockerClient");
                        throw null;
                    }
                    b.c.a.a.b_2 acknowledgeListener = this.acknowledgeListener;
                    d_2 clientImpl = (d_2)billingClient;
                    h_2 ackResult;
                    if (!clientImpl.a()) {
                        ackResult = r.k;
                    } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                        b.f.b.c.f.g.i_2.j("BillingClient", "Please provide a valid purchase token.");
                        ackResult = r.h;
                    } else if (!clientImpl.l) {
                        ackResult = r.b;
                    } else {
                        y callable = new y(clientImpl, acknowledgePurchaseParams, acknowledgeListener);
                        w waitable = new w(acknowledgeListener);
                        if (clientImpl.g(callable, 30000L, waitable, clientImpl.c()) == null) {
                            ackResult = clientImpl.e();
                        } else {
                            continue;
                        }
                    }
                    acknowledgeListener.a(ackResult);
                }
            }
        } else {
            int i = billingResult.a_5;
            if (i == 1) {
                Log.e(this.logTag, "Google Billing Cancelled");
            } else if (i != 7) {
                Log.e(this.logTag, h.p.c.h_2.j("Google billing other error ", i));
            } else {
                Log.e(this.logTag, "Google Billing Purchased Already");
            }
        }
    }
    
    public final b.c.a.a.b_2 acknowledgeListener;

    @Override
    public void b(h_2 billingResult) {
        h.p.c.h_2.e(billingResult, "billingResult");
        if (billingResult.a_5 == 0) {
            Log.d(this.logTag, "Google Billing is Connected");

            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("iap_cv_sub");

            if (this.billingClient == null) {
                h.p.c.h_2.l("googleBillingGallaryVaultLockerClient");
                throw null;
            }
            ArrayList<String> skuList2 = new ArrayList<>(skuList);
            SkuDetailsListener listener = new SkuDetailsListener(this);
            d_2 clientImpl = (d_2)billingClient;
            h_2 queryResult;
            if (!clientImpl.a()) {
                queryResult = r.k;
                listener.a(queryResult, null);
            } else if (TextUtils.isEmpty("subs")) {
                b.f.b.c.f.g.i_2.j("BillingClient", "Please fix the input params. SKU type can't be empty.");
                queryResult = r.f;
                listener.a(queryResult, null);
            } else {
                ArrayList<t> arrayList = new ArrayList<>();

                Iterator<String> it = skuList2.iterator();
                String next = "subs";
                while (it.hasNext()) {
                    String str = it.next();
                    if (TextUtils.isEmpty(str)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    arrayList.add(new t(str));
                }
                b0 callable = new b0(clientImpl, next, arrayList, listener);
                c0 waitable = new c0(listener);
                if (clientImpl.g(callable, 30000L, waitable, clientImpl.c()) == null) {
                    queryResult = clientImpl.e();
                    listener.a(queryResult, null);
                }
            }
            checkSubscriptionStatus();
        }

    }

    @Override
    public void c() {
        connectClient();
    }

    public final void connectClient() {
        if (this.billingClient == null) {
            h.p.c.h_2.l("googleBillingGallaryVaultLockerClient");
            throw null;
        }
        if (billingClient.a() != true) {
            if (billingClient == null) {
                h.p.c.h_2.l("googleBillingGallaryVaultLockerClient");
                throw null;
            }
            h_2 result;
            d_2 clientImpl = (d_2)billingClient;
            if (clientImpl.a()) {
                b.f.b.c.f.g.i_2.i("BillingClient", "Service connection is valid. No need to re-initialize.");
                result = r.j;
            } else if (clientImpl.a == 1) {
                b.f.b.c.f.g.i_2.j("BillingClient", "Client is already in the process of connecting to billing service.");
                result = r.d;
            } else if (clientImpl.a == 3) {
                b.f.b.c.f.g.i_2.j("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                result = r.k;
            } else {
                clientImpl.a = 1;
                v broadcastManager = clientImpl.d;
                u broadcastReceiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!broadcastReceiver.c) {
                    context.registerReceiver(broadcastReceiver.d.b, intentFilter);
                    broadcastReceiver.c = true;
                }
                b.f.b.c.f.g.i_2.i("BillingClient", "Starting in-app billing setup.");
                clientImpl.g = new q(clientImpl, this);
                // Bind to the billing service offered by the Play Store.
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> list = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (list != null && !list.isEmpty()) {
                    ServiceInfo serviceInfo = list.get(0).serviceInfo;
                    String str = "The device doesn't have valid Play Store.";
                    if (serviceInfo != null) {
                        String str2 = serviceInfo.packageName;
                        String str3 = serviceInfo.name;
                        String str4 = "com.android.vending";
                        if (str4.equals(str2) && str3 != null) {
                            ComponentName componentName = new ComponentName(str2, str3);
                            Intent serviceIntent = new Intent(intent);
                            serviceIntent.setComponent(componentName);
                            serviceIntent.putExtra("playBillingLibraryVersion", clientImpl.b_4);
                            if (clientImpl.e.bindService(serviceIntent, clientImpl.g, 1)) {
                                b.f.b.c.f.g.i_2.i("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            str = "Connection to Billing service is blocked.";
                        }
                        b.f.b.c.f.g.i_2.j("BillingClient", str);
                    }
                }
                clientImpl.a = 0;

                b.f.b.c.f.g.i_2.i("BillingClient", "Billing service unavailable on device.");
                result = r.c;
            }
            b(result);
        }
    }

    public final void checkSubscriptionStatus() {
        if (this.billingClient == null) {
            h.p.c.h_2.l("googleBillingGallaryVaultLockerClient");
            throw null;
        }
        d_2 clientImpl = (d_2)billingClient;
        i_2.a purchasesResult;
        if (!clientImpl.a()) {
            purchasesResult = new i_2.a(r.k, null);
        } else if (TextUtils.isEmpty("subs")) {
            b.f.b.c.f.g.i_2.j("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new i_2.a(r.f, null);
        } else {
            Future<?> future = clientImpl.g(new m(clientImpl, "subs"), 5000L, null, clientImpl.c);
            try {
                purchasesResult = (i_2.a)future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException timeoutException) {
                purchasesResult = new i_2.a(r.l, null);
            } catch (Exception exception2) {
                purchasesResult = new i_2.a(r.i, null);
            }
        }
        h.p.c.h_2.d(purchasesResult, "googleBillingGallaryVaul…llingClient.SkuType.SUBS)");
        int responseCode = purchasesResult.b.a_5;
        if (responseCode == 0) {
            List<i_2> list = purchasesResult.a;
            if (list != null && list.size() > 0) {
                Iterator<i_2> iterator = list.iterator();
                while (iterator.hasNext()) {
                    i_2 next = iterator.next();
                    int i = 2;
                    if (!(next.c.optInt("purchaseState", 1) == 4)) {
                        i = 1;
                    }
                    if (i == 1) {
                        Log.e(this.logTag, h.p.c.h_2.j("Product Purchased: ", next.a()));
                        yh.r0("CV_IAP", true);
                    } else {
                        Log.e(this.logTag, h.p.c.h_2.j("Product Not Purchased: ", next.a()));
                        yh.r0("CV_IAP", false);
                    }
                }
            } else {
                Log.e(this.logTag, h.p.c.h_2.j("Array List Purchase Null 1 ", list));
                yh.r0("CV_IAP", false);
            }
        } else {
            Log.e(this.logTag, h.p.c.h_2.j("Billing Checker Failed 1: ", Integer.valueOf(responseCode)));
        }
    }
}
