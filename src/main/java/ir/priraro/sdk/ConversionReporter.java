/*
 * Builds a fresh device request for the step's unit and type, then starts a ConversionSender with
 * it, the impression, the step id and both times.
 */
package ir.priraro.sdk;

import android.content.Context;

/**
 * Sends the conversion of one step; the request describes the device as an ad request does.
 */
class ConversionReporter {

    static void report(MagnetStepType stepType, String adUnitId, long loadTime, long displayTime, ImpressionDetail impression, int stepId, Context context, boolean rewarded) {
        AdRequest request = new AdRequestBuilder(context, adUnitId, stepType, rewarded).build();
        // loadTime and displayTime are passed through as given; this class does not check them.
        new ConversionSender(request, impression, loadTime, displayTime, stepId, context).start();
    }
}
