/*
 * Mutable static defaults for ad colours and texts, plus the testMode flag.
 */
package ir.priraro.sdk;

/**
 * Colours and texts of the ads, filled from the initial configuration, and the test-mode flag
 * that every request carries.
 */
class ColorConfig {

    static boolean testMode = false;

    /**
     * ARGB strings: the first is opaque black, and the second is black with alpha B3 out of FF,
     * about 70 percent.
     */
    static String fullscreenBackground = "#FF000000";
    static String overlayBackground = "#B3000000";

    static String backgroundColor = "#FFFFFF";
    static String titleColor = "#000000";
    static String descriptionColor = "#666666";
    static String buttonColor = "#4CAF50";
    static String buttonTextColor = "#FFFFFF";
    static String borderColor = "#DDDDDD";
    static String iconBorderColor = "#DDDDDD";
    static String ratingColor = "#FFC107";
    /**
     * Both texts stay empty unless the configuration supplies them.
     */
    static String buttonText = "";
    static String closeText = "";
}
