/*
 * Alternates the two home-page ad images on a background thread that ApplyAdImagesRunnable starts.
 * It stops once a click sets TextOfSubject.threadsStopped or the page is destroyed. This thread
 * only reads visibility and sleeps HomePage.advSleep. Every view change is posted to
 * KasaApp.mainHandler so that it runs on the main thread.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class AdRotationLoopRunnable implements Runnable {
   final ApplyAdImagesRunnable owner;
   AdRotationLoopRunnable(ApplyAdImagesRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // A click on an image (threadsStopped) or the end of the page ends the loop.
      while (!TextOfSubject.threadsStopped && !owner.owner.owner.homePage.isDestroyed()){
         // While adImage2 is showing, post a swap to adImage1. The swap runs later on the main
         // thread, so the next check may still see the old state.
         if (owner.owner.owner.homePage.adImage2.getVisibility() == View.VISIBLE) {
            KasaApp.mainHandler.post(new ShowFirstImageRunnable(this));
         }
         try {
            Thread.sleep(HomePage.advSleep);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
         // The second sleep runs only when adImage1 is visible. If neither image is visible, each
         // pass waits one advSleep instead of two.
         if (owner.owner.owner.homePage.adImage1.getVisibility() == View.VISIBLE) {
            KasaApp.mainHandler.post(new ShowSecondImageRunnable(this));
            try {
               Thread.sleep(HomePage.advSleep);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
