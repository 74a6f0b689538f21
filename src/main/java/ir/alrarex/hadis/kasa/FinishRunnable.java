/*
 * Runs on the main handler after FinishDelayTask's delay, and finishes that task's activity unless
 * ActivityPush.pushShown is set.
 */
package ir.alrarex.hadis.kasa;

class FinishRunnable implements Runnable {
    final FinishDelayTask parentTask;

    FinishRunnable(FinishDelayTask task) {
        parentTask = task;
    }

    @Override
    public void run() {
        if (!ActivityPush.pushShown)
            parentTask.activity.finish();
    }

}
