package ir.priraro.sdk;

class MagnetMRectAd$3 implements Runnable {
    final MagnetMRectAd ad;

	final int errorCode;
	final String message;
	

	MagnetMRectAd$3(MagnetMRectAd ad,int errorCode, String message){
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
