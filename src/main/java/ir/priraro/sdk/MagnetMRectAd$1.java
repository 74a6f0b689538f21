package ir.priraro.sdk;

class MagnetMRectAd$1 implements Runnable {

	final MagnetMRectAd ad;
    
    MagnetMRectAd$1(MagnetMRectAd ad){
    	this.ad = ad;
    }

    @Override
    public void run()
    {
        if (ad.adLoadListener != null)
        	ad.adLoadListener.onReceive();
    }

}
