/*
 * Runs on the main thread once LoadAdImagesRunnable has both ad bitmaps. It sets them into the two
 * ad views and builds homePage.launchIntent from HomePage's static adv settings. It then attaches
 * the click listeners and starts AdRotationLoopRunnable on a new thread. Both listeners launch the
 * same launchIntent, so either image opens the same target.
 */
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
      owner.owner.homePage.adImage1.setImageBitmap(firstBitmap);
      owner.owner.homePage.adImage2.setImageBitmap(secondBitmap);
      // advAction true gives ACTION_VIEW, false gives ACTION_EDIT.
      if (HomePage.advAction) {
         owner.owner.homePage.launchIntent = new Intent(Intent.ACTION_VIEW);
      } else {
         owner.owner.homePage.launchIntent = new Intent(Intent.ACTION_EDIT);
      }

      if (HomePage.advDataIntent.length() >= 3 && HomePage.advDataIntent.substring(0, 3).equals("www")) {
         HomePage.advDataIntent = "http://" + HomePage.advDataIntent;
      }

      owner.owner.homePage.launchIntent.setData(Uri.parse(HomePage.advDataIntent));
      // A null package, or one of two characters or fewer, leaves the intent unrestricted.
      if (HomePage.advPackageIntent != null && HomePage.advPackageIntent.length() > 2) {
         owner.owner.homePage.launchIntent.setPackage(HomePage.advPackageIntent);
      }
      owner.owner.homePage.adImage2.setOnClickListener(new ImageOneClickListener(this));

      owner.owner.homePage.adImage1.setOnClickListener(new ImageTwoClickListener(this));

      // Each run starts another loop thread, after both listeners are set.
      Thread t = new Thread(new AdRotationLoopRunnable(this));
      t.start();
   }
}
