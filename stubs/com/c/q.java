// Stand-in for the store's in-app billing helper (obfuscated name layer): the user's inventory.
package com.c;

import java.util.Set;

public class q {
    final Set<String> ownedSkus;

    q(Set<String> ownedSkus) {
        this.ownedSkus = ownedSkus;
    }

    // true when the item is owned
    public boolean a(String sku) {
        return ownedSkus.contains(sku);
    }
}
