// Stand-in for the store's in-app billing helper (obfuscated name layer): a purchase.
// com.billing.PurchaseInfo is the same type under its readable name, with the getters.
package com.c;

public class r {
    protected final String orderId;
    protected final String token;
    protected final String packageName;
    protected final String sku;
    protected final String developerPayload;

    public r(String orderId, String token, String packageName, String sku, String developerPayload) {
        this.orderId = orderId;
        this.token = token;
        this.packageName = packageName;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }
}
