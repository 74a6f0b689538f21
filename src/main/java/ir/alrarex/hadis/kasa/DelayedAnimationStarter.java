/*
 * Runs on a worker thread, sleeps two seconds, then posts StartAnimationRunnable to the main
 * handler so adText's animation starts on the UI thread.
 */
package ir.alrarex.hadis.kasa;

class DelayedAnimationStarter implements Runnable {

    final HomePage homePage;

    DelayedAnimationStarter(HomePage homePage){
        this.homePage = homePage;
    }

    // Add some delay before starting animation
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            KasaApp.mainHandler.post(new StartAnimationRunnable( this));
        } catch (InterruptedException e) {
            // If the sleep is interrupted, the animation is never posted.
            e.printStackTrace();
        }
    }
}
