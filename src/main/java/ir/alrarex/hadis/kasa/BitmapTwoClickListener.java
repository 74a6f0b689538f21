package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

class BitmapTwoClickListener implements View.OnClickListener {
    final BitmapDisplayTask outer;

    BitmapTwoClickListener(BitmapDisplayTask displayTask) {
        outer = displayTask;
    }

    /**
     * Same sequence as the other image's listener: hide both, set the stop flag, launch, then
     * report advDataIntent even after a failed launch.
     */
    public void onClick(View view) {
        try {
            outer.outer.outer.advImage1.setVisibility(View.GONE);
            outer.outer.outer.advImage2.setVisibility(View.GONE);
            TextOfSubject.threadsStopped = true;
            KasaApp.currentActivity.startActivity(outer.outer.outer.appIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
        }
        outer.outer.outer.sendEvent("AdvClicked", TextOfSubject.advDataIntent);
    }
}
