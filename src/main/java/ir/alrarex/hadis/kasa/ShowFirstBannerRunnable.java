/*
 * Main-thread swap posted by AdRotationRunnable. It hides adImage2 as INVISIBLE, which keeps its
 * layout space so nothing shifts, and shows adImage1.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class ShowFirstBannerRunnable implements Runnable {
   final AdRotationRunnable owner;
   ShowFirstBannerRunnable(AdRotationRunnable owner) {
      this.owner = owner;
   }
   public void run() {
      owner.owner.imageTask.loader.homePage.adImage2.setVisibility(View.INVISIBLE);
      owner.owner.imageTask.loader.homePage.adImage1.setVisibility(View.VISIBLE);
   }
}
