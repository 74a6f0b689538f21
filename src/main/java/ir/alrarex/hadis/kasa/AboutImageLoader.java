/*
 * Downloads the home dialog's icon on a worker thread via the home page's downloadBitmap, then
 * posts an AboutImageApplier to the main handler, since views may change only there.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AboutImageLoader implements Runnable{
    final HomeDialogShower shower;
    private final ImageView imageView;

    AboutImageLoader(HomeDialogShower homeDialogShower, ImageView imageView) {
        shower = homeDialogShower;
        this.imageView = imageView;
    }

    public void run() {
        Bitmap bitmap = shower.delayer.home.downloadBitmap(shower.delayer.home.firstDialogIcon);
        KasaApp.mainHandler.post(new AboutImageApplier(this, bitmap, imageView));
    }
}
