package ir.priraro.sdk;

/**
 * Internal use only.
 */
interface DownloadCallback {

    void onStart();

    void onRetry(ActivityEventListener activityEventListener);
}
