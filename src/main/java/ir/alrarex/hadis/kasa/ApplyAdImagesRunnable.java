package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

class ApplyAdImagesRunnable implements Runnable {
   final LoadAdImagesRunnable owner;
   private final Bitmap firstBitmap;
   private final Bitmap secondBitmap;

   ApplyAdImagesRunnable(LoadAdImagesRunnable owner, Bitmap firstBitmap, Bitmap secondBitmap) {
      this.owner = owner;
      this.firstBitmap = firstBitmap;
      this.secondBitmap = secondBitmap;
   }

   @Override
   public void run() {
      owner.owner.homePage.firstBannerView.setImageBitmap(firstBitmap);
      owner.owner.homePage.secondBannerView.setImageBitmap(secondBitmap);
      if (HomePage.isViewAction) {
         owner.owner.homePage.advIntent = new Intent(Intent.ACTION_VIEW);
      } else {
         owner.owner.homePage.advIntent = new Intent(Intent.ACTION_EDIT);
      }

      if (HomePage.advUrl.length() >= 3 && HomePage.advUrl.substring(0, 3).equals("www")) {
         HomePage.advUrl = "http://" + HomePage.advUrl;
      }

      owner.owner.homePage.advIntent.setData(Uri.parse(HomePage.advUrl));
      if (HomePage.advPackage != null && HomePage.advPackage.length() > 2) {
         owner.owner.homePage.advIntent.setPackage(HomePage.advPackage);
      }
      owner.owner.homePage.secondBannerView.setOnClickListener(new ImageOneClickListener(this));

      owner.owner.homePage.firstBannerView.setOnClickListener(new ImageTwoClickListener(this));

      Thread t = new Thread(new AdRotationLoopRunnable(this));
      t.start();
   }
}
