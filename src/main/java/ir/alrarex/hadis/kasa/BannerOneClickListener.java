/*
 * Handles a click on advImage2. It sets ideaDialogShown, hides both banner images, sets
 * threadsStopped so BannerFlipLoop exits, and launches owner.appIntent from the current activity.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class BannerOneClickListener implements View.OnClickListener {
    final BannerImageSetup outer;

    BannerOneClickListener(BannerImageSetup imageSetup) {
        outer = imageSetup;
    }

    public void onClick(View view) {
        try {
            TextOfSubject.ideaDialogShown = true;
            outer.outer.owner.advImage1.setVisibility(View.GONE);
            outer.outer.owner.advImage2.setVisibility(View.GONE);
            // The flag is set before the launch, so the flip loop still ends if startActivity
            // throws.
            TextOfSubject.threadsStopped = true;
            KasaApp.currentActivity.startActivity(outer.outer.owner.appIntent);
        } catch (ActivityNotFoundException e) {
            // When no installed app can handle the intent, a short toast is shown instead.
            Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
        // Sent whether or not the launch succeeded.
        outer.outer.owner.sendEvent("AdvClicked", TextOfSubject.advDataIntent);
    }
}
