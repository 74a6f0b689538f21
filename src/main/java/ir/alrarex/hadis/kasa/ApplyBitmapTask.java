/*
 * Shows a bitmap made by LoadExitDialogImageTask in the exit dialog's image view, after setting
 * the page's goneToVisibleAnim on that view.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ApplyBitmapTask implements Runnable {
    final LoadExitDialogImageTask task;
    private final Bitmap bitmap;
    private final ImageView imageView;

    ApplyBitmapTask(LoadExitDialogImageTask task, Bitmap bitmap, ImageView imageView) {
        this.task = task;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A null bitmap leaves the view with no new image and no animation.
        if (bitmap != null) {
            imageView.setAnimation(task.task.task.page.goneToVisibleAnim);
            imageView.setImageBitmap(bitmap);
        }
    }
}
