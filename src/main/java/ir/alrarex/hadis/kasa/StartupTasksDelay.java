/*
 * Runnable meant for a background thread: it waits five seconds, then posts StartupTasksRunner to
 * the main handler.
 */
package ir.alrarex.hadis.kasa;

class StartupTasksDelay implements Runnable {
    final HomePage page;

    StartupTasksDelay(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Sleeps five seconds on the calling thread, then hands the work to mainHandler.
        try {
            Thread.sleep(5000);
            KasaApp.mainHandler.post(new StartupTasksRunner(this));
        } catch (InterruptedException e) {
            // If the sleep is interrupted, the trace is printed and StartupTasksRunner is never
            // posted.
            e.printStackTrace();
        }
    }
}
