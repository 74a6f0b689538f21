/*
 * Builds a step view from the file stored under the step's id in the SDK directory, records the
 * step's load time, and attaches the view to the parent when one is given.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.view.ViewGroup;

import java.io.File;

/**
 * Makes the view of a step from its downloaded file, and adds it to the parent when one is given.
 * Returns null when the step or its file is missing.
 */
class AdViewFactory {

    static AdStepView createAdView(ViewGroup parent, ImpressionDetail impression, String stepName, Context context) {
        AdStepImpl step = (AdStepImpl) impression.getStep(stepName);
        // The file name is the step id from the impression, so a step's file must have been saved
        // under that id beforehand.
        File file = new File(MagnetUtils.getMagnetDirectory(context), impression.getStepId(stepName));
        if (step == null || !file.exists())
            return null;
        // loadTime is set in seconds, and only when a view is actually created.
        step.loadTime = MagnetUtils.currentTimeSeconds();
        AdStepView view = new AdStepView(context, impression, stepName, file);
        // With a null parent the view is returned unattached, for the caller to place.
        if (parent != null)
            parent.addView(view);
        return view;
    }
}
