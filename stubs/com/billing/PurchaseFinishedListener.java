// Stand-in for the store's in-app billing helper (readable name layer): purchase-finished callback,
// the same type as com.c.m.
package com.billing;

public interface PurchaseFinishedListener extends com.c.m {
    void onPurchaseFinished(BillingResult result, PurchaseInfo purchase);
}
