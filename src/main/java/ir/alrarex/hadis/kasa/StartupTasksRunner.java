/*
 * Holds a StartupTasksDelay; when run, it first updates the page's banner visibility, then starts
 * its banner loop.
 */
package ir.alrarex.hadis.kasa;

class StartupTasksRunner implements Runnable {
    final StartupTasksDelay task;

    StartupTasksRunner(StartupTasksDelay task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.page.updateBannerVisibility();
        task.page.startBannerLoop();
    }
}
