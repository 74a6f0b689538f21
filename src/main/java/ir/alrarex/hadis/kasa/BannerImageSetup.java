/*
 * On the main thread, puts the two downloaded bitmaps into the owner's advImage1 and advImage2. It
 * builds owner.appIntent from the static advAction, advDataIntent and advPackageIntent fields,
 * attaches listeners that launch that intent, and starts a background BannerFlipLoop that
 * alternates the two images.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

class BannerImageSetup implements Runnable {
    private final Bitmap firstBitmap;
    private final Bitmap secondBitmap;
    final BitmapLoaderTask outer;

    BannerImageSetup(BitmapLoaderTask loader, Bitmap first, Bitmap second) {
        outer = loader;
        firstBitmap = first;
        secondBitmap = second;
    }

    @Override
    public void run() {
        outer.owner.advImage1.setImageBitmap(firstBitmap);
        outer.owner.advImage2.setImageBitmap(secondBitmap);
        // advAction chooses ACTION_VIEW when true and ACTION_EDIT otherwise.
        if (TextOfSubject.advAction) {
            outer.owner.appIntent = new Intent(Intent.ACTION_VIEW);
        } else {
            outer.owner.appIntent = new Intent(Intent.ACTION_EDIT);
        }
        if (TextOfSubject.advDataIntent.length() >= 3 && TextOfSubject.advDataIntent.substring(0, 3).equals("www")) {
            TextOfSubject.advDataIntent = "http://" + TextOfSubject.advDataIntent;
        }
        outer.owner.appIntent.setData(Uri.parse(TextOfSubject.advDataIntent));
        // The package is pinned only when advPackageIntent is longer than two characters;
        // otherwise any matching app may resolve the intent.
        if (TextOfSubject.advPackageIntent != null && TextOfSubject.advPackageIntent.length() > 2) {
            outer.owner.appIntent.setPackage(TextOfSubject.advPackageIntent);
        }
        outer.owner.advImage2.setOnClickListener(new BannerOneClickListener(this));
        outer.owner.advImage1.setOnClickListener(new BannerTwoClickListener(this));
        // The flip thread starts last, after the images and listeners are in place.
        new Thread(new BannerFlipLoop(this)).start();
    }
}
