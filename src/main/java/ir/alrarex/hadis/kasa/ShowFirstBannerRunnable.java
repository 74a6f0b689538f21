package ir.alrarex.hadis.kasa;

import android.view.View;

class ShowFirstBannerRunnable implements Runnable {
   final AdRotationRunnable owner;
   ShowFirstBannerRunnable(AdRotationRunnable owner) {
      this.owner = owner;
   }
   public void run() {
      owner.owner.imageTask.owner.homePage.secondBannerView.setVisibility(View.INVISIBLE);
      owner.owner.imageTask.owner.homePage.firstBannerView.setVisibility(View.VISIBLE);
   }
}
