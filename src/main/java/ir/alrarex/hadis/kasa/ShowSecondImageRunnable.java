/*
 * Main-thread swap posted by AdRotationLoopRunnable. It hides adImage1 as INVISIBLE, keeping its
 * layout space, and shows adImage2 in its place.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class ShowSecondImageRunnable implements Runnable {
   final AdRotationLoopRunnable owner;
   ShowSecondImageRunnable(AdRotationLoopRunnable owner) {
      this.owner = owner;
   }

   public void run() {
      owner.owner.owner.owner.homePage.adImage1.setVisibility(View.INVISIBLE);
      owner.owner.owner.owner.homePage.adImage2.setVisibility(View.VISIBLE);
   }
}
