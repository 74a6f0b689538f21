/*
 * When called back on completion, starts a background thread for ad images. Every store except
 * "myket" uses ImageLoadTask, and a storeName of "myket" uses LoadAdImagesRunnable.
 */
package ir.alrarex.hadis.kasa;

class ImageLoadStarter implements OnCompleteListener {

    final HomePage homePage;

    ImageLoadStarter(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onComplete() {
        if (!KasaApp.storeName.equals("myket")) {
            final Thread loadImages = new Thread(new ImageLoadTask(this));
            loadImages.start();
        } else {
            final Thread loadImages = new Thread(new LoadAdImagesRunnable(this));
            loadImages.start();

        }
    }


}
