// Stand-in for the store's in-app billing helper (obfuscated name layer): setup-finished callback.
package com.c;

public interface n {
    void a(p result);
}
