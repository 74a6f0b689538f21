// Stand-in for the store's in-app billing helper (obfuscated name layer): purchase-finished callback.
// Its method lives in the readable layer, com.billing.PurchaseFinishedListener, which extends it.
package com.c;

public interface m {
}
