package ir.alrarex.hadis.kasa;

import android.view.View;

class ShowSecondBannerRunnable implements Runnable {
   final AdRotationRunnable owner;
   ShowSecondBannerRunnable(AdRotationRunnable owner) {
      this.owner = owner;
   }

   public void run() {
      owner.owner.imageTask.owner.homePage.firstBannerView.setVisibility(View.INVISIBLE);
      owner.owner.imageTask.owner.homePage.secondBannerView.setVisibility(View.VISIBLE);
   }
}
