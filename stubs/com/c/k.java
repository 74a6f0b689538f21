// Stand-in for the store's in-app billing helper (obfuscated name layer): consume-finished callback.
package com.c;

public interface k {
    void a(r purchase, p result);
}
