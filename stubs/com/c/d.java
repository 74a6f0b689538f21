// Stand-in for the store's in-app billing helper (obfuscated name layer): the helper itself.
// It answers as a store where nothing was bought: setup succeeds, the inventory owns nothing and a
// purchase fails. Every answer reaches its listener on the main thread.
// Test hooks (only tests set them): ownedSkus (what the inventory owns) and purchasesSucceed (a
// purchase then succeeds and its item is added to ownedSkus).
package com.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.billing.BillingResult;
import com.billing.PurchaseFinishedListener;
import com.billing.PurchaseInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class d {
    public static final Set<String> ownedSkus = new HashSet<String>();
    public static boolean purchasesSucceed = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public d(Context context, String base64PublicKey) {
    }

    // start setup
    public void a(final n listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new p(true, "Setup successful"));
            }
        });
    }

    // query the inventory
    public void a(final o listener) {
        final q inventory = new q(new HashSet<String>(ownedSkus));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new p(true, "Inventory refreshed"), inventory);
            }
        });
    }

    // consume a purchase: the item is no longer owned
    public void a(final r purchase, final k listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ownedSkus.remove(purchase.sku);
                listener.a(purchase, new p(true, "Consumed " + purchase.sku));
            }
        });
    }

    // handle an activity result; no purchase screen is started, so there is never one to handle
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    // dispose: nothing is bound
    public void a() {
    }

    public void flagEndAsync() {
    }

    public void launchPurchaseFlow(final Activity activity, final String sku, int requestCode, final m listener,
            final String developerPayload) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingResult result;
                PurchaseInfo purchase = null;
                if (purchasesSucceed) {
                    ownedSkus.add(sku);
                    String orderId = UUID.randomUUID().toString();
                    purchase = new PurchaseInfo(orderId, orderId, activity.getPackageName(), sku, developerPayload);
                    result = new BillingResult(true, "Purchase successful");
                } else {
                    result = new BillingResult(false, "Purchase failed");
                }
                if (listener instanceof PurchaseFinishedListener)
                    ((PurchaseFinishedListener) listener).onPurchaseFinished(result, purchase);
            }
        });
    }
}
