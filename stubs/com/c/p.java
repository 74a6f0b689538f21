// Stand-in for the store's in-app billing helper (obfuscated name layer): the result of a billing call.
// com.billing.BillingResult is the same type under its readable name.
package com.c;

public class p {
    final boolean success;
    final String message;

    public p(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    // true when the call succeeded
    public boolean b() {
        return success;
    }

    // true when the call failed
    public boolean c() {
        return !success;
    }
}
