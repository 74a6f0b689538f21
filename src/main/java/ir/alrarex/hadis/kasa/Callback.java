/*
 * A single-method hook that code calls to signal that some work finished.
 */
package ir.alrarex.hadis.kasa;

public interface Callback {
    void onComplete();
}
