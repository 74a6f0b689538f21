/*
 * Same rotation loop as AdRotationLoopRunnable, but reached through ImageLoadedRunnable's
 * imageTask.loader.homePage. It swaps adImage1 and adImage2 by posting ShowFirstBannerRunnable and
 * ShowSecondBannerRunnable to the main thread. It ends when threadsStopped is set or the page is
 * destroyed.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class AdRotationRunnable implements Runnable {
   final ImageLoadedRunnable owner;
   AdRotationRunnable(ImageLoadedRunnable owner) {
      this.owner = owner;
   }

   public void run() {
      // A click on an image (threadsStopped) or the end of the page ends the loop.
      while (!TextOfSubject.threadsStopped && !owner.imageTask.loader.homePage.isDestroyed()){
         // This reads the visibility from the background thread. The change itself is made only
         // inside the posted runnable.
         if (owner.imageTask.loader.homePage.adImage2.getVisibility() == View.VISIBLE) {
            KasaApp.mainHandler.post(new ShowFirstBannerRunnable(this));
         }
         try {
            Thread.sleep(HomePage.advSleep);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
         // Sleeping only after a swap to adImage2 gives each image one advSleep period on screen.
         if (owner.imageTask.loader.homePage.adImage1.getVisibility() == View.VISIBLE) {
            KasaApp.mainHandler.post(new ShowSecondBannerRunnable(this));
            try {
               Thread.sleep(HomePage.advSleep);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
