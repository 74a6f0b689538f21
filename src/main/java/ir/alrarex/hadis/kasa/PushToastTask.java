package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class PushToastTask implements Runnable {
    final  ScreenWaitTask owner;

    PushToastTask(ScreenWaitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Queues pushToastLength long toasts. E.g. 3 queues three in a row; 0 or less shows none.
        for (int i = 0; i < ActivityPush.pushToastLength; i++) {
            if (ActivityPush.pushToastMessage != null && ActivityPush.pushToastMessage.length() > 0) {
                Toast.makeText(KasaApp.currentActivity, ActivityPush.pushToastMessage, Toast.LENGTH_LONG).show();
            }
        }
    }
}
