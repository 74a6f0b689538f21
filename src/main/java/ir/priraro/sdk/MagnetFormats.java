/*
 * A fixed set of two content formats, Html and Video.
 */
package ir.priraro.sdk;

enum MagnetFormats {
    Html,
    Video
}
