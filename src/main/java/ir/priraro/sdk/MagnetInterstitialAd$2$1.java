package ir.priraro.sdk;

class MagnetInterstitialAd$2$1 implements Runnable {
    final MagnetInterstitialAd$2 parent;
    
    MagnetInterstitialAd$2$1(MagnetInterstitialAd$2 parent){
    	this.parent = parent;
    }

    @Override
    public void run()
    {
        if (parent.ad.adLoadListener != null)
        	parent.ad.adLoadListener.onReceive();
    }

}
