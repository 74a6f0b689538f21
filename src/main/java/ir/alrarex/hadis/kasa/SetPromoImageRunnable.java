/*
 * Main-thread step that shows the downloaded promo icon in the dialog's ImageView, using the
 * page's goneToVisibleAnim animation.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetPromoImageRunnable implements Runnable {
   final LoadPromoImageRunnable owner;
   private final Bitmap bitmap;
   private final ImageView imageView;

   SetPromoImageRunnable(LoadPromoImageRunnable owner, Bitmap bitmap, ImageView imageView) {
      this.owner = owner;
      this.bitmap = bitmap;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      // A null bitmap changes nothing, so the layout's default image stays in place.
      if (bitmap != null) {
         imageView.setAnimation(owner.owner.owner.page.goneToVisibleAnim);
         imageView.setImageBitmap(bitmap);
      }
   }
}
