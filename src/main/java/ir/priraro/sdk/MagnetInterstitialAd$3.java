package ir.priraro.sdk;

class MagnetInterstitialAd$3 implements Runnable {

    final MagnetInterstitialAd ad;
    
    MagnetInterstitialAd$3(MagnetInterstitialAd ad){
    	this.ad = ad;
    }

			@Override
			public void run()
			{
				if (ad.adLoadListener != null)
					ad.adLoadListener.onReceive();
			}

		}
