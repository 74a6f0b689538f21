package ir.priraro.sdk;

/**
 * Marks the objects sent to or read from the server as JSON.
 */
interface Mappable {
}
