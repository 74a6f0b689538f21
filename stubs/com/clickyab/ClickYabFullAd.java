// Stand-in for the ClickYab ad network's full-screen ad (com.clickyab.ClickYabFullAd): a network that
// has an ad to show. A listener set on it is told the ad was received; show() opens and then closes
// the ad. The listener is called on the main thread.
package com.clickyab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ClickYabFullAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClickYabFullAdListener listener;

    public ClickYabFullAd(Context context, String token) {
    }

    public void setClickYabFullAdListener(final ClickYabFullAdListener listener) {
        this.listener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReceive();
            }
        });
    }

    public void show() {
        final ClickYabFullAdListener shown = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shown.onOpen();
                shown.onClose();
            }
        });
    }
}
