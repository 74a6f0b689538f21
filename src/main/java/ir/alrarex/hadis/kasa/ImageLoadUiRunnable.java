/*
 * Runs on the main thread to call updateBannerVisibility on the task's home page.
 */
package ir.alrarex.hadis.kasa;

class ImageLoadUiRunnable implements Runnable {
    final ImageLoadTask imageTask;

    ImageLoadUiRunnable(ImageLoadTask imageTask){
        this.imageTask = imageTask;
    }

    @Override
    public void run() {
        imageTask.loader.homePage.updateBannerVisibility();
    }
}
