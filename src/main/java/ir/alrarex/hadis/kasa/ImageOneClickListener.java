/*
 * Handles a click on adImage2. It hides both ad views, sets TextOfSubject.threadsStopped so the
 * rotation loops end, and starts homePage.launchIntent from KasaApp.currentActivity. If no app can
 * handle the intent, a short toast is shown instead. The AdvClicked event with advDataIntent is
 * sent in both cases.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class ImageOneClickListener implements View.OnClickListener {
   final ApplyAdImagesRunnable owner;
   ImageOneClickListener(ApplyAdImagesRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      try {
         owner.owner.owner.homePage.adImage1.setVisibility(View.GONE);
         owner.owner.owner.homePage.adImage2.setVisibility(View.GONE);
         // Set before startActivity, so the rotation stops even when the launch throws.
         TextOfSubject.threadsStopped = true;
         KasaApp.currentActivity.startActivity(owner.owner.owner.homePage.launchIntent);
      }catch (ActivityNotFoundException e){
         Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
      }
      owner.owner.owner.homePage.sendEvent("AdvClicked", HomePage.advDataIntent);
   }
}
