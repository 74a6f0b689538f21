// Stand-in for the store's in-app billing helper (readable name layer): the result of a billing call,
// the same type as com.c.p.
package com.billing;

import com.c.p;

public class BillingResult extends p {

    public BillingResult(boolean success, String message) {
        super(success, message);
    }

    public boolean isFailure() {
        return c();
    }
}
