// Stand-in for the store's in-app billing helper (obfuscated name layer): inventory-query callback.
package com.c;

public interface o {
    void a(p result, q inventory);
}
