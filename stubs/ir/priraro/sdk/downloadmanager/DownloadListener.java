/*
 * Stands in for the download-manager library the ad SDK (ir.priraro.sdk) was built with, which
 * is not served anywhere: the listener of one download, called on the main thread.
 */
package ir.priraro.sdk.downloadmanager;

public interface DownloadListener {

    void onDownloadComplete(int id);

    void onDownloadError(int id, int errorCode, String errorMessage);

    void onDownloadProgress(int id, long downloadedBytes, long totalBytes, int progress);
}
