// Stand-in for the store's in-app billing helper (readable name layer): a purchase, the same type as com.c.r.
package com.billing;

import com.c.r;

public class PurchaseInfo extends r {

    public PurchaseInfo(String orderId, String token, String packageName, String sku, String developerPayload) {
        super(orderId, token, packageName, sku, developerPayload);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
