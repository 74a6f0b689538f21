// Stand-in for the ClickYab ad network's full-screen ad (com.clickyab.ClickYabFullAd): a network that
// has an ad to show, unless a test sets fill to false. A listener set on it is told the ad was
// received (or that none came); show() opens and then closes the ad. The listener is called on the
// main thread.
package com.clickyab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ClickYabFullAd {
    /** Whether the network has an ad for the app; only a test's own call changes it. */
    public static boolean fill = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClickYabFullAdListener listener;

    public ClickYabFullAd(Context context, String token) {
    }

    public void setClickYabFullAdListener(final ClickYabFullAdListener listener) {
        this.listener = listener;
        final boolean filled = fill;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (filled)
                    listener.onReceive();
                else
                    listener.onFailed();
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
