/*
 * A callback with a single onComplete method that takes no arguments and returns nothing.
 */
package ir.alrarex.hadis.kasa;

public interface OnCompleteListener {
   void onComplete();
}
