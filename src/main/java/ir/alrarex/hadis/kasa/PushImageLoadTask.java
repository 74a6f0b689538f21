/*
 * Downloads the image at owner.iconAddress inside run. It then posts a BitmapUpdateRunnable
 * carrying that bitmap to the main handler so the result is handled there.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;

class PushImageLoadTask implements Runnable {
    final ActivityPush owner;

    PushImageLoadTask(ActivityPush owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Bitmap bitmap = owner.downloadBitmap(owner.iconAddress);
        KasaApp.mainHandler.post(new BitmapUpdateRunnable(this, bitmap));
    }
}
