/*
 * Polls the screen state every two seconds and keeps ActivityPush.screenLocked true until the
 * screen is on. It then clears the flag and posts PushToastTask. The one-element doneFlag array
 * lets the caller see the same result.
 */
package ir.alrarex.hadis.kasa;

import android.os.PowerManager;

class ScreenWaitTask implements Runnable {
    private final PowerManager powerManager;
    private final boolean[] doneFlag;
    final  ActivityPush owner;

    ScreenWaitTask(ActivityPush owner, boolean[] doneFlag, PowerManager powerManager) {
        this.owner = owner;
        this.doneFlag = doneFlag;
        this.powerManager = powerManager;
    }

    @Override
    public void run() {
        // If doneFlag[0] is already true, the loop never runs, screenLocked is untouched and no
        // toast is posted.
        while (!doneFlag[0]) {
            ActivityPush.screenLocked = true;
            try {
                doneFlag[0] = powerManager.isScreenOn();
                if (doneFlag[0]) {
                    ActivityPush.screenLocked = false;
                    KasaApp.mainHandler.post(new PushToastTask(this));
                }
                // The sleep also runs after the screen turns on, so the loop ends about two
                // seconds after the post. An interrupt skips the sleep, and the flag is checked
                // again.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
