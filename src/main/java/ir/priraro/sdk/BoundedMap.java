/*
 * Insertion-ordered map that drops its oldest entry once an insert pushes it past maxEntries.
 */
package ir.priraro.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most maxEntries entries; adding one more drops the oldest.
 */
class BoundedMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxEntries;

    BoundedMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insert. For example, with maxEntries 3, putting a fourth key removes
        // the first one inserted; putting an existing key again does not change the order.
        return size() > maxEntries;
    }
}
