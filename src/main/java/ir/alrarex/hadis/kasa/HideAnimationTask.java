/*
 * Main-thread step posted by RateAppTask: it plays visibleToGoneAnim on the page's star image,
 * then sets the image to GONE.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class HideAnimationTask implements Runnable {
    final RateAppTask task;

    HideAnimationTask(RateAppTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.page.starImage.startAnimation(task.page.visibleToGoneAnim);
        task.page.starImage.setVisibility(View.GONE);
    }
}
