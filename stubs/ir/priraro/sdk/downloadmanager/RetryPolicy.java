/*
 * Stands in for the download-manager library the ad SDK (ir.priraro.sdk) was built with, which
 * is not served anywhere: how long one attempt may take and how often a failed download is tried
 * again. Each retry multiplies the timeout by (1 + backoffMultiplier).
 */
package ir.priraro.sdk.downloadmanager;

public class RetryPolicy {

    final int initialTimeoutMs;
    final int maxRetries;
    final float backoffMultiplier;

    public RetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
