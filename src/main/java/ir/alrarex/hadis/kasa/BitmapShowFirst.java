/*
 * Main-thread step posted by BitmapFlipLoop: makes advImage2 INVISIBLE and advImage1 VISIBLE on
 * the TextOfSubject screen.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class BitmapShowFirst implements Runnable {
    final BitmapFlipLoop outer;

    BitmapShowFirst(BitmapFlipLoop flipLoop) {
        outer = flipLoop;
    }

    public void run() {
        outer.outer.outer.outer.advImage2.setVisibility(View.INVISIBLE);
        outer.outer.outer.outer.advImage1.setVisibility(View.VISIBLE);
    }
}
