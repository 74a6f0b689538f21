/*
 * Downloads the HomePage.firstDialogIcon image off the main thread for the promo dialog. It then
 * posts the bitmap, possibly null, to SetPromoImageRunnable, which sets it into the given
 * ImageView on the main thread.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadPromoImageRunnable implements Runnable {
   final PromoDialogRunnable owner;
   private final ImageView imageView;

   LoadPromoImageRunnable(PromoDialogRunnable owner, ImageView imageView) {
      this.owner = owner;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      final Bitmap bitmap = owner.owner.page.downloadBitmap(HomePage.firstDialogIcon);
      KasaApp.mainHandler.post(new SetPromoImageRunnable(this, bitmap, imageView));
   }
}
