/*
 * Background step: when advOn is set, downloads advImageLink1 and then advImageLink2 with
 * downloadBitmap, and posts BitmapDisplayTask to the main thread.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;

class BitmapLoadTask implements Runnable {
    final TextOfSubject outer;

    BitmapLoadTask(TextOfSubject subject) {
        outer = subject;
    }

    public void run() {
        if (TextOfSubject.advOn) {
            Bitmap firstBitmap = outer.downloadBitmap(TextOfSubject.advImageLink1);
            Bitmap secondBitmap = outer.downloadBitmap(TextOfSubject.advImageLink2);
            // If either download returns null, nothing is posted and the banner is not shown.
            if (firstBitmap != null && secondBitmap != null) {
                KasaApp.mainHandler.post(new BitmapDisplayTask(this, firstBitmap, secondBitmap));
            }
        }
    }
}
