/*
 * A single-method hook that hands a string result back to its caller.
 */
package ir.alrarex.hadis.kasa;

public interface ResultCallback {
    void onResult(String result);
}
