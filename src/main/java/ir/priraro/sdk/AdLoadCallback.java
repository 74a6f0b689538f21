/*
 * Callback that reports either success or an error code with a message.
 */
package ir.priraro.sdk;

/**
 * Result of loading an ad's files.
 */
interface AdLoadCallback {

    void onLoaded();

    void onError(int errorCode, String errorMessage);
}
