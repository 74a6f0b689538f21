/*
 * Main-thread step that shows the downloaded share icon in the dialog's ImageView, fading it in
 * with the page's goneToVisibleAnim.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetDialogImageRunnable implements Runnable {
   final LoadDialogImageRunnable owner;
   private final Bitmap bitmap;
   private final ImageView imageView;

   SetDialogImageRunnable(LoadDialogImageRunnable owner, Bitmap bitmap, ImageView imageView) {
      this.owner = owner;
      this.bitmap = bitmap;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      // A null bitmap leaves the view with its layout image and starts no animation.
      if (bitmap != null) {
         imageView.setAnimation(owner.owner.owner.page.goneToVisibleAnim);
         imageView.setImageBitmap(bitmap);
      }
   }
}
