/*
 * Wraps a context for listener callbacks; MagnetAdLoadListener builds a fresh one for each call.
 */
package ir.priraro.sdk;

import android.content.Context;

/**
 * Handed to every listener call; holds the context of the ad that made the call.
 */
public class Magnet {

    private final Context context;

    Magnet(Context context) {
        this.context = context;
    }
}
