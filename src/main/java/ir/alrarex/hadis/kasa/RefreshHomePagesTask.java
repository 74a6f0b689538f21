/*
 * Posted to the main thread after each server reply. It calls onComplete on HomePage's three
 * static helpers, in this order: installCountChecker, dialogScheduler, imageLoadStarter.
 */
package ir.alrarex.hadis.kasa;

class RefreshHomePagesTask implements Runnable {
    final ServerPollTask owner;

    RefreshHomePagesTask(ServerPollTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HomePage.installCountChecker.onComplete();
        HomePage.dialogScheduler.onComplete();
        HomePage.imageLoadStarter.onComplete();
    }
}
