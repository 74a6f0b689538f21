/*
 * Downloads both advertisement images when advertising is on and posts a BannerImageSetup to the
 * main thread only if both succeed, so one failed download leaves the banner unchanged.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;

class BitmapLoaderTask implements Runnable {
    final TextOfSubject owner;

    BitmapLoaderTask(TextOfSubject owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (TextOfSubject.advOn){
            final Bitmap bitmap = owner.downloadBitmap(TextOfSubject.advImageLink1);
            final Bitmap bitmap2 = owner.downloadBitmap(TextOfSubject.advImageLink2);
            if (bitmap != null && bitmap2 != null)
                KasaApp.mainHandler.post(new BannerImageSetup(this, bitmap, bitmap2));
        }
    }
}
