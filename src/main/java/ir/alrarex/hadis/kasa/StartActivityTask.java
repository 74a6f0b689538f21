/*
 * Main-thread half of DelayedStartTask. After the sleep it starts the stored intent on the
 * MainActivity reached through owner.host.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;

class StartActivityTask implements Runnable {
    private final Intent intent;
    final  DelayedStartTask owner;

    StartActivityTask(DelayedStartTask owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
       owner.host.startActivity(intent);
    }
}
