/*
 * The ad kinds that each ad class passes to BaseAd.
 */
package ir.priraro.sdk;

enum MagnetStepType {
    MobileBanner,
    Interstitial,
    MRect
}
