/*
 * Runnable for a worker thread. It downloads the exit dialog's icon through the page reached from
 * the builder, then posts the bitmap to the main thread so ApplyBitmapTask can set it on the image
 * view.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadExitDialogImageTask implements Runnable {
    final ExitDialogBuilder task;
    private final ImageView imageView;

    LoadExitDialogImageTask(ExitDialogBuilder task, ImageView imageView) {
        this.task = task;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Downloads on this worker thread. A null result is still posted, and ApplyBitmapTask
        // ignores it.
        Bitmap bitmap = task.task.page.downloadBitmap(HomePage.outDialogIcon);
        // Views may only be changed on the main thread, so the bitmap is posted rather than
        // applied here.
        KasaApp.mainHandler.post(new ApplyBitmapTask(this, bitmap, imageView));
    }
}
