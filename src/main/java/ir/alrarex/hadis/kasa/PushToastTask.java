package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class PushToastTask implements Runnable {
    final  ScreenWaitTask owner;

    PushToastTask(ScreenWaitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Queues toastLength2 long toasts. E.g. 3 queues three in a row; 0 or less shows none.
        for (int i = 0; i < ActivityPush.toastLength2; i++) {
            if (ActivityPush.toastMessage2 != null && ActivityPush.toastMessage2.length() > 0) {
                Toast.makeText(KasaApp.currentActivity, ActivityPush.toastMessage2, Toast.LENGTH_LONG).show();
            }
        }
    }
}
