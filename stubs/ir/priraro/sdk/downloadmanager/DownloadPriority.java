/*
 * Stands in for the download-manager library the ad SDK (ir.priraro.sdk) was built with, which
 * is not served anywhere: the priority of a download request.
 */
package ir.priraro.sdk.downloadmanager;

public enum DownloadPriority {
    HIGH
}
