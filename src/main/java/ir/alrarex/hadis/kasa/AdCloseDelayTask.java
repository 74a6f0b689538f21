package ir.alrarex.hadis.kasa;

class AdCloseDelayTask implements Runnable {
    final ShowAdTask task;

    AdCloseDelayTask(ShowAdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Sleeps one second on this thread, then checks pendingExit via mainHandler.
            Thread.sleep(1000);
            KasaApp.mainHandler.post(new FinishIfFlaggedTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
