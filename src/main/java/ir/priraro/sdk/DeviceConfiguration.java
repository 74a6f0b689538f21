/*
 * Configuration reply: three raw JSON sections for logging, location and cache, plus colour and
 * text strings.
 */
package ir.priraro.sdk;

import com.google.gson.JsonObject;

/**
 * Reply of the initial configuration. The three config sections are kept as sent.
 */
class DeviceConfiguration implements Mappable {

    /**
     * The sections stay as JsonObject, so whoever reads them must parse the fields they need.
     */
    JsonObject logConfig;
    JsonObject locationConfig;
    JsonObject cacheConfig;

    /**
     * These carry the same names as the ColorConfig statics that hold the defaults; any of them
     * may be null when absent from the reply.
     */
    String backgroundColor;
    String titleColor;
    String descriptionColor;
    String buttonColor;
    String buttonTextColor;
    String borderColor;
    String iconBorderColor;
    String ratingColor;
    String buttonText;
    String closeText;

    JsonObject getLogConfig() {
        return logConfig;
    }

    JsonObject getLocationConfig() {
        return locationConfig;
    }

    JsonObject getCacheConfig() {
        return cacheConfig;
    }

    String getBackgroundColor() {
        return backgroundColor;
    }

    String getTitleColor() {
        return titleColor;
    }

    String getDescriptionColor() {
        return descriptionColor;
    }

    String getButtonColor() {
        return buttonColor;
    }

    String getButtonTextColor() {
        return buttonTextColor;
    }

    String getBorderColor() {
        return borderColor;
    }

    String getIconBorderColor() {
        return iconBorderColor;
    }

    String getRatingColor() {
        return ratingColor;
    }

    String getButtonText() {
        return buttonText;
    }

    String getCloseText() {
        return closeText;
    }
}
