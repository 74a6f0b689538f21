/*
 * Starts the shine animation on the page's other-app button once the stored counters allow it.
 */
package ir.alrarex.hadis.kasa;

class BannerAnimationRunnable implements Runnable {
    final BannerAnimationDelayTask task;

    BannerAnimationRunnable(BannerAnimationDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        // Needs at least one stored banner click and more than two entries; missing keys read as
        // 0, so fresh preferences never animate.
        if (HomePage.prefs.getInt("numberOfBanerClicked", 0) >= 1
                && HomePage.prefs.getInt("enterNumber", 0) > 2) {
            task.page.otherAppButton.startAnimation(task.page.otherAppShineAnim);
        }
    }
}
