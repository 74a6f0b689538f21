package ir.alrarex.hadis.kasa;

class ClickYabHeightMeasurer implements Runnable {

    final BannerLoop someClass;

    ClickYabHeightMeasurer(BannerLoop someClass) {
        this.someClass = someClass;
    }

    @Override
    public void run() {
        someClass.homePage.clickYabBannerHeight = someClass.homePage.adadLayout.getHeight();
    }
}
