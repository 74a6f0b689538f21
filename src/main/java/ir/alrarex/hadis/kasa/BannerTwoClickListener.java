/*
 * Handles a click on advImage1 the same way as the advImage2 listener. It sets ideaDialogShown,
 * hides both images, and sets threadsStopped before launching owner.appIntent.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class BannerTwoClickListener implements View.OnClickListener {
    final BannerImageSetup outer;

    BannerTwoClickListener(BannerImageSetup imageSetup) {
        outer = imageSetup;
    }

    public void onClick(View view) {
        try {
            TextOfSubject.ideaDialogShown = true;
            outer.outer.owner.advImage1.setVisibility(View.GONE);
            outer.outer.owner.advImage2.setVisibility(View.GONE);
            // Setting the stop flag before startActivity ends the flip loop even when the launch
            // throws.
            TextOfSubject.threadsStopped = true;
            KasaApp.currentActivity.startActivity(outer.outer.owner.appIntent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the intent, a short toast replaces the launch.
            Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
        // Reported after both a successful and a failed launch, with the possibly http-prefixed
        // advDataIntent.
        outer.outer.owner.sendEvent("AdvClicked", TextOfSubject.advDataIntent);
    }
}
