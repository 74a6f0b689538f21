/*
 * Stands in for the download-manager library the ad SDK (ir.priraro.sdk) was built with, which
 * is not served anywhere. Each request is downloaded over HTTP (HttpURLConnection) on its own
 * thread, tried again as its RetryPolicy says, and written to its destination path; the listener
 * hears of progress, completion or the last error on the main thread. A failed download leaves
 * no file behind.
 */
package ir.priraro.sdk.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts the download and returns its id. */
    public int add(final DownloadRequest request) {
        final int id = nextId.getAndIncrement();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        }, "download " + id);
        if (request.priority == DownloadPriority.HIGH)
            thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        return id;
    }

    private void download(final int id, final DownloadRequest request) {
        File file = new File(request.destinationUri.getPath());
        int timeout = request.retryPolicy.initialTimeoutMs;
        int errorCode = -1;
        String errorMessage = null;
        for (int attempt = 0; attempt <= request.retryPolicy.maxRetries; attempt++) {
            HttpURLConnection con = null;
            errorCode = -1;
            try {
                con = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                con.setConnectTimeout(timeout);
                con.setReadTimeout(timeout);
                int code = con.getResponseCode();
                if (code / 100 != 2) {
                    errorCode = code;
                    throw new IOException("HTTP " + code);
                }
                final long total = con.getContentLengthLong();
                InputStream in = con.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final long downloaded = done;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (request.listener != null)
                                    request.listener.onDownloadProgress(id, downloaded, total,
                                            total > 0 ? (int) (downloaded * 100 / total) : -1);
                            }
                        });
                    }
                } finally {
                    out.close();
                    in.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.listener != null)
                            request.listener.onDownloadComplete(id);
                    }
                });
                return;
            } catch (IOException e) {
                file.delete();
                errorMessage = e.toString();
                timeout += (int) (timeout * request.retryPolicy.backoffMultiplier);
            } finally {
                if (con != null)
                    con.disconnect();
            }
        }
        final int finalCode = errorCode;
        final String finalMessage = errorMessage;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null)
                    request.listener.onDownloadError(id, finalCode, finalMessage);
            }
        });
    }
}
