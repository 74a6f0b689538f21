/*
 * Meant to run off the main thread: it sleeps 300 ms and then posts a FinishRunnable to
 * KasaApp.mainHandler, which may finish the given activity.
 */
package ir.alrarex.hadis.kasa;

class FinishDelayTask implements Runnable {
    final ActivityPush activity;

    FinishDelayTask(ActivityPush activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(300);
            KasaApp.mainHandler.post(new FinishRunnable(this));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
