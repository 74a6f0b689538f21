package ir.alrarex.hadis.kasa;

import ir.adad.client.Adad;

class InterstitialPrepareTask implements Runnable {
    final HomePage page;

    InterstitialPrepareTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        int counter = 0;
        // Tries at most five times, 3 s apart (about 15 s). It stops early once fullAdReady is
        // true or the network is unavailable.
        while (!page.fullAdReady && page.isNetworkAvailable() && counter < 5) {
            try {
                Adad.prepareInterstitialAd(page.adadListener);
                Thread.sleep(3000);
                counter++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
