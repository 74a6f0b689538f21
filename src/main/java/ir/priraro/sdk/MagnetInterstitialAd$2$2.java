package ir.priraro.sdk;

class MagnetInterstitialAd$2$2 implements Runnable {

    final MagnetInterstitialAd$2 parent;
	final int errorCode;
	final String message;
	
	MagnetInterstitialAd$2$2(MagnetInterstitialAd$2 parent, int errorCode, String message){
		this.parent = parent;
		this.errorCode = errorCode;
		this.message = message;
	}


        @Override
        public void run()
        {
            if (parent.ad.adLoadListener != null)
            	parent.ad.adLoadListener.onFail(errorCode, message);
        }

    }
