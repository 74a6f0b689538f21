package ir.alrarex.hadis.kasa;

class HomeDialogDelay implements Runnable{
    final HomePage home;

    HomeDialogDelay(HomePage homePage) {
        home = homePage;
    }
    /**
     * The zero sleep adds no delay; the dialog itself is built on KasaApp.mainHandler.
     */
    public void run() {
        try {
            Thread.sleep(0);
            KasaApp.mainHandler.post(new HomeDialogShower(this));
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
