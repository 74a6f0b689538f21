/*
 * Main-thread step that ServerPollTask posts after its wait; it only calls the host's
 * schedulePushes.
 */
package ir.alrarex.hadis.kasa;

class CheckPushTask implements Runnable {
    final  ServerPollTask owner;

    CheckPushTask(ServerPollTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.schedulePushes();
    }
}
