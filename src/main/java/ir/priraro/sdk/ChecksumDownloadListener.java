/*
 * A download callback that checks the finished file against its expected checksum and reports
 * success or failure to an optional AdLoadCallback; progress events are ignored.
 */
package ir.priraro.sdk;

import ir.priraro.sdk.downloadmanager.DownloadListener;

import java.io.File;

final class ChecksumDownloadListener implements DownloadListener {
    final String checksum;
    final File outputFile;
    final AdLoadCallback adLoadCallback;

    ChecksumDownloadListener(String checksum, File outputFile, AdLoadCallback adLoadCallback) {
        this.checksum = checksum;
        this.outputFile = outputFile;
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public void onDownloadComplete(int id) {
        // On a mismatch verifyChecksum deletes the file, so a later downloadFile fetches it again;
        // a null or empty checksum always passes.
        if (MagnetUtils.verifyChecksum(checksum, outputFile)) {
            if (adLoadCallback != null) {
                adLoadCallback.onLoaded();
                // The manager is marked active only when a callback was supplied.
                ImpressionManager.INSTANCE.active = true;
            }
        } else {
            if (adLoadCallback != null) {
                adLoadCallback.onError(-1, "Checksum doesn't match");
            }
        }
    }

    @Override
    public void onDownloadError(int id, int errorCode, String errorMessage) {
        if (adLoadCallback != null) {
            adLoadCallback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onDownloadProgress(int id, long downloadedBytes, long totalBytes, int progress) {
    }
}
