/*
 * On a worker thread, sleeps one second and then posts an EmptyTask to the main handler, so the
 * only effect is a delay.
 */
package ir.alrarex.hadis.kasa;

class DelayedNoopTask implements Runnable {
    final HomePage page;

    DelayedNoopTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            KasaApp.mainHandler.post(new EmptyTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
