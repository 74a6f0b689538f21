/*
 * One settings object, held as a static in MagnetSDK and reached through getSettings. The app can
 * change only test mode; the config sections are set from inside the package.
 */
package ir.priraro.sdk;

import com.google.gson.JsonObject;

/**
 * The SDK's settings: test mode (sent with every request) and the config sections from the
 * initial configuration.
 */
public class MagnetSettings {

    private TargetRestriction targetRestriction;
    private JsonObject logConfig;
    private JsonObject locationConfig;
    private JsonObject cacheConfig;

    /**
     * Package-private, so only the SDK creates it.
     */
    MagnetSettings() {
    }

    public void setTestMode(boolean testMode) {
        // Stored in a static field of ColorConfig rather than in this object, so it applies to the
        // whole process.
        ColorConfig.testMode = testMode;
    }

    TargetRestriction getTargetRestriction() {
        return targetRestriction;
    }

    void setLogConfig(JsonObject logConfig) {
        this.logConfig = logConfig;
    }

    void setLocationConfig(JsonObject locationConfig) {
        this.locationConfig = locationConfig;
    }

    void setCacheConfig(JsonObject cacheConfig) {
        this.cacheConfig = cacheConfig;
    }
}
