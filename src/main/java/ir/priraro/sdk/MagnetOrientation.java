/*
 * The two screen orientations, Landscape and Portrait, as named constants.
 */
package ir.priraro.sdk;

enum MagnetOrientation {
    Landscape,
    Portrait
}
