package ir.alrarex.hadis.kasa;

class BannerAnimationDelayTask implements Runnable {
    final HomePage page;

    BannerAnimationDelayTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        try {
            // Waits 2.2 s on this thread before the shine animation runs via
            // mainHandler.
            Thread.sleep(2200);
            KasaApp.mainHandler.post(new BannerAnimationRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
