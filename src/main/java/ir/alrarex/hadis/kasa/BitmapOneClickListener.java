/*
 * Handles a click on advImage2 of the TextOfSubject screen. It hides both images, sets
 * threadsStopped to end BitmapFlipLoop, and launches appIntent. Unlike the Banner listeners, it
 * leaves ideaDialogShown untouched.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class BitmapOneClickListener implements View.OnClickListener {
    final BitmapDisplayTask outer;

    BitmapOneClickListener(BitmapDisplayTask displayTask) {
        outer = displayTask;
    }

    public void onClick(View view) {
        try {
            outer.outer.outer.advImage1.setVisibility(View.GONE);
            outer.outer.outer.advImage2.setVisibility(View.GONE);
            TextOfSubject.threadsStopped = true;
            KasaApp.currentActivity.startActivity(outer.outer.outer.appIntent);
        } catch (ActivityNotFoundException e) {
            // Shown when no app can resolve appIntent.
            Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
        // The click is reported even after a failed launch.
        outer.outer.outer.sendEvent("AdvClicked", TextOfSubject.advDataIntent);
    }
}
