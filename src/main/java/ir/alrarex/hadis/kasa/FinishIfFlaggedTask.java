package ir.alrarex.hadis.kasa;

class FinishIfFlaggedTask implements Runnable {
    final AdCloseDelayTask task;

    FinishIfFlaggedTask(AdCloseDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The page stays open unless pendingExit is set.
        if (HomePage.pendingExit) {
            task.task.page.finish();
        }
    }
}
