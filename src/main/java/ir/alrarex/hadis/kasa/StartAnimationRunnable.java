/*
 * Posted by DelayedAnimationStarter after its two-second wait; it starts visibleToGoneInfiniteAnim
 * on the home page's adText on the main thread.
 */
package ir.alrarex.hadis.kasa;

class StartAnimationRunnable implements Runnable {
    final DelayedAnimationStarter delayedTask ;

    StartAnimationRunnable(DelayedAnimationStarter delayedTask){
        this.delayedTask = delayedTask;
    }

    @Override
    public void run() {
        delayedTask.homePage.adText.startAnimation(delayedTask.homePage.visibleToGoneInfiniteAnim);

    }
}
