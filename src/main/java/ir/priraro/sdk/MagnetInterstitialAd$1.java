package ir.priraro.sdk;

class MagnetInterstitialAd$1 implements Runnable {
    final MagnetInterstitialAd ad;

	final int errorCode;
	final String message;
	
    MagnetInterstitialAd$1(MagnetInterstitialAd ad, int errorCode, String message){
    	this.ad = ad;
    	this.errorCode = errorCode;
    	this.message = message;
    }

                @Override
                public void run()
                {
                    if (ad.adLoadListener != null)
                    	ad.adLoadListener.onFail(errorCode, message);
                }

            }
