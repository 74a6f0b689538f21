/*
 * Runs on the main handler after AboutImageLoader's download and puts the bitmap into the dialog's
 * ImageView with the home page's gone-to-visible animation; a null bitmap leaves the view
 * unchanged.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AboutImageApplier implements Runnable{
    final AboutImageLoader loader;
    private final Bitmap bitmap;
    private final ImageView imageView;

    AboutImageApplier(AboutImageLoader aboutImageLoader, Bitmap bitmap, ImageView imageView) {
        loader = aboutImageLoader;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    public void run() {
        if (bitmap != null) {
            imageView.setAnimation(loader.shower.delayer.home.goneToVisibleAnim);
            imageView.setImageBitmap(bitmap);
        }
    }
}
