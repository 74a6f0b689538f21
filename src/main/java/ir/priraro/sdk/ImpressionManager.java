/*
 * Keeps recent ad impressions in a process-wide singleton and drives clicks and step navigation
 * for them. Impressions are stored under their id in a BoundedMap built with the value 10, guarded
 * by lock. A click first reports a conversion through ConversionReporter and may then open the
 * next numbered step through DeviceStatus.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

enum ImpressionManager {

    INSTANCE;

    boolean active = false;
    private Map<String, ImpressionDetail> impressions;
    Object lock = new Object();

    ImpressionManager() {
        impressions = new BoundedMap(10);
    }


    /**
     * Scans every entry under the lock and returns the value whose key equals impId, or null when
     * no key matches.
     */
    ImpressionDetail getImpression(String impId) {
        synchronized (lock) {
            ImpressionDetail impression = null;
            for (Map.Entry<String, ImpressionDetail> entry : impressions.entrySet()) {
                if (entry.getKey().equals(impId)) {
                    impression = entry.getValue();
                }
            }
            return impression;
        }
    }


    void showStep(ViewGroup parent, AdStepView adView, ImpressionDetail impression, String stepName, Context context) {
        if (impression != null) {
            DeviceStatus.showStep(parent, adView, impression, stepName, context);
        }
    }


    void addImpression(ImpressionDetail imp) {
        synchronized (lock) {
            impressions.put(imp.getId(), imp);
        }
    }


    void onClick(ImpressionDetail impression, String currentStepName, Context context) {
        SdkLog.info("Magnet SDK", "Handle click");
        sendClick(impression, currentStepName, context);
        openNextStep(impression, currentStepName, context);
    }


    void openNextStep(ImpressionDetail impression, String currentStepName, Context context) {
        if (MagnetUtils.isNetworkAvailable(context) && impression.hasNextStep(currentStepName) && !impression.getStep(currentStepName).getNextStepEvent().equals(StepEvents.None)) {
            // Step names are decimal numbers, and the next step is the current one plus one, so
            // "2" opens "3". A non-numeric name throws NumberFormatException.
            String nextStepName = String.valueOf(Integer.valueOf(currentStepName) + 1);
            showStep(null, null, impression, nextStepName, context);
            SdkLog.debug("Magnet SDK", "Open next step");
        }
    }


    void openPrevStep(ImpressionDetail impression, String currentStepName, Context context) {
        // There is no bounds or network check here, so step "1" asks DeviceStatus for step "0".
        String prevStepName = String.valueOf(Integer.valueOf(currentStepName) - 1);
        showStep(null, null, impression, prevStepName, context);
        SdkLog.debug("Magnet SDK", "Open Prev step");
    }


    void sendClick(ImpressionDetail impression, String stepName, Context context) {
        AdStep step = impression.getStep(stepName);
        if (!step.isClicked() && MagnetUtils.isNetworkAvailable(context)) {
            // The step is marked as clicked before the click event is checked, so even a step
            // whose click event is None is marked on its first click. Without a network the step
            // stays unmarked, and a later click can still report.
            step.setClicked(true);
            boolean rewarded = impression.isRewarded();
            int stepId = Integer.valueOf(stepName);
            MagnetStepType stepType = step.getStepType();
            long loadTime = step.getLoadTime();
            long displayTime = step.getDisplayTime();
            if (!step.getClickEvent().equals(StepEvents.None)) {
                SdkLog.info("Magnet SDK", "Send click");
                ConversionReporter.report(stepType, null, loadTime, displayTime, impression, stepId, context, rewarded);
            }
        }
    }


}
