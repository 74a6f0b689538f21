/*
 * Background task that first posts RefreshPanelRunnable to refresh banner visibility on the main
 * thread. Then, only when HomePage.advOn is set, it downloads both ad images and passes them to
 * ApplyAdImagesRunnable.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;

class LoadAdImagesRunnable implements Runnable {
   final ImageLoadStarter owner;

   LoadAdImagesRunnable(ImageLoadStarter owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      KasaApp.mainHandler.post(new RefreshPanelRunnable(this));
      if (HomePage.advOn) {
         Bitmap leftBitmap = owner.homePage.downloadBitmap(HomePage.advImageLink1);
         Bitmap rightBitmap = owner.homePage.downloadBitmap(HomePage.advImageLink2);
         // If either download returns null, nothing is posted. No image is applied and no rotation
         // starts.
         if (leftBitmap != null && rightBitmap != null) {
            KasaApp.mainHandler.post(new ApplyAdImagesRunnable(this, leftBitmap, rightBitmap));
         }
      }
   }
}
