/*
 * Worker-thread task that first posts a banner-visibility refresh to the UI thread. If ads are on,
 * it then downloads both ad images and hands them to ImageLoadedRunnable.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;

class ImageLoadTask implements Runnable {

    final ImageLoadStarter loader;

    ImageLoadTask(ImageLoadStarter loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        KasaApp.mainHandler.post(new ImageLoadUiRunnable(this));


        if (HomePage.advOn) {
            Bitmap bmp = loader.homePage.downloadBitmap(HomePage.advImageLink1);
            Bitmap bmp2 = loader.homePage.downloadBitmap(HomePage.advImageLink2);
            // If either download returns null, neither image is posted.
            if (bmp != null && bmp2 != null) {

                // Show the downloaded images on the UI thread
                KasaApp.mainHandler.post(new ImageLoadedRunnable(this, bmp, bmp2));
            }
        }

    }
}
