/*
 * Main-thread step posted by BitmapFlipLoop: makes advImage1 INVISIBLE and advImage2 VISIBLE on
 * the TextOfSubject screen.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class BitmapShowSecond implements Runnable {
    final BitmapFlipLoop outer;

    BitmapShowSecond(BitmapFlipLoop flipLoop) {
        outer = flipLoop;
    }

    public void run() {
        outer.outer.outer.outer.advImage1.setVisibility(View.INVISIBLE);
        outer.outer.outer.outer.advImage2.setVisibility(View.VISIBLE);
    }
}
