/*
 * Main-thread step that LoadAdImagesRunnable posts before it starts any download. It calls
 * homePage.updateBannerVisibility.
 */
package ir.alrarex.hadis.kasa;

class RefreshPanelRunnable implements Runnable {
   final LoadAdImagesRunnable owner;
   RefreshPanelRunnable(LoadAdImagesRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      owner.owner.homePage.updateBannerVisibility();
   }
}
