/*
 * Downloads the HomePage.shareIcon image off the main thread for the share dialog. It then posts
 * the bitmap, possibly null, to SetDialogImageRunnable, which sets it into the given ImageView on
 * the main thread.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadDialogImageRunnable implements Runnable {
   final StartDialogRunnable owner;
   private final ImageView imageView;

   LoadDialogImageRunnable(StartDialogRunnable owner, ImageView imageView) {
      this.owner = owner;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      final Bitmap bitmap = owner.owner.page.downloadBitmap(HomePage.shareIcon);
      KasaApp.mainHandler.post(new SetDialogImageRunnable(this, bitmap, imageView));
   }
}
