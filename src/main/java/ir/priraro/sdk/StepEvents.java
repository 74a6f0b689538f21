/*
 * Step events as named constants: None, OnLoad, OnView, OnUnLock.
 */
package ir.priraro.sdk;

enum StepEvents {
    None,
    OnLoad,
    OnView,
    OnUnLock
}
