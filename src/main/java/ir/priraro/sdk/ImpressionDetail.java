/*
 * Holds one ad reply read from JSON. Its steps are keyed by decimal names, so the next step after
 * "n" is found by adding one to n. Each step's file name joins the ad id and the step name.
 */
package ir.priraro.sdk;

import java.util.Map;

/**
 * An ad as the ad server sends it: its id, whether it is rewarded, the banner refresh interval
 * (ms) and its steps by name ("0", "1", ...).
 */
class ImpressionDetail implements Mappable {

    String id;
    boolean rewarded;
    long refreshInterval;
    Map<String, AdStepImpl> steps;

    String getId() {
        return id;
    }

    boolean isRewarded() {
        return rewarded;
    }

    long getRefreshInterval() {
        return refreshInterval;
    }

    AdStep getStep(String stepName) {
        // Returns null when no step has that name.
        return steps.get(stepName);
    }

    boolean hasNextStep(String stepName) {
        // Parses the name as an int and looks for its successor: "0" checks for "1". A name that
        // is not a number throws NumberFormatException.
        return steps.containsKey(String.valueOf(Integer.valueOf(stepName) + 1));
    }

    /** Name of the step's file in the SDK's folder. */
    String getStepId(String stepName) {
        return id + "_" + stepName;
    }
}
