/*
 * Same steps as the first ad image's listener, for the second image. Both ad images are hidden and
 * launchIntent is started from KasaApp.currentActivity. A missing target app only shows a toast,
 * and the AdvClicked event with advDataIntent is sent in every case.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class HomeAdImage2ClickListener implements View.OnClickListener {
   final ImageLoadedRunnable owner;
   HomeAdImage2ClickListener(ImageLoadedRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      try {
         HomePage.adClicked = true;
         owner.imageTask.loader.homePage.adImage1.setVisibility(View.GONE);
         owner.imageTask.loader.homePage.adImage2.setVisibility(View.GONE);
         TextOfSubject.threadsStopped = true;
         KasaApp.currentActivity.startActivity(owner.imageTask.loader.homePage.launchIntent);
      }catch (ActivityNotFoundException e){
         Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
      }
      owner.imageTask.loader.homePage.sendEvent("AdvClicked", HomePage.advDataIntent);
   }
}
