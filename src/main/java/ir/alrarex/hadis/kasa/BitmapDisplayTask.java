/*
 * Receives both bitmaps from BitmapLoadTask on the main thread and fills advImage1 and advImage2
 * on the TextOfSubject screen. It stores the built intent in that screen's appIntent, wires
 * BitmapOneClickListener and BitmapTwoClickListener, and starts BitmapFlipLoop.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Main-thread step for the myket path (advDataIntent, advPackageIntent, advAction): shows the
 * bitmaps, builds the intent, starts the flip thread.
 */
class BitmapDisplayTask implements Runnable {
    final BitmapLoadTask outer;
    private final Bitmap firstBitmap;
    private final Bitmap secondBitmap;

    BitmapDisplayTask(BitmapLoadTask loadTask, Bitmap first, Bitmap second) {
        outer = loadTask;
        firstBitmap = first;
        secondBitmap = second;
    }

    public void run() {
        outer.outer.advImage1.setImageBitmap(firstBitmap);
        outer.outer.advImage2.setImageBitmap(secondBitmap);
        // advAction true gives ACTION_VIEW; false gives ACTION_EDIT.
        if (TextOfSubject.advAction) {
            outer.outer.appIntent = new Intent(Intent.ACTION_VIEW);
        } else {
            outer.outer.appIntent = new Intent(Intent.ACTION_EDIT);
        }
        if (TextOfSubject.advDataIntent.length() >= 3 && TextOfSubject.advDataIntent.substring(0, 3).equals("www")) {
            TextOfSubject.advDataIntent = "http://" + TextOfSubject.advDataIntent;
        }
        outer.outer.appIntent.setData(Uri.parse(TextOfSubject.advDataIntent));
        // A package is only forced when advPackageIntent is non-null and longer than two
        // characters.
        if (TextOfSubject.advPackageIntent != null && TextOfSubject.advPackageIntent.length() > 2) {
            outer.outer.appIntent.setPackage(TextOfSubject.advPackageIntent);
        }
        outer.outer.advImage2.setOnClickListener(new BitmapOneClickListener(this));
        outer.outer.advImage1.setOnClickListener(new BitmapTwoClickListener(this));
        // The flip thread starts after both images are set and the listeners are attached.
        new Thread(new BitmapFlipLoop(this)).start();
    }
}
