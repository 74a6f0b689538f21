/*
 * Posts the saved log text as a plain-text body on its own thread. Only a 200 reply removes the
 * send file, so a failed upload leaves the file in place. Every failure is caught and written
 * through SdkLog rather than thrown to the caller.
 */
package ir.priraro.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the log of the previous run (MagnetLogger's send file) on a background thread and
 * deletes it once the server has taken it.
 */
class LogSender implements Runnable {

    private Context context;

    LogSender(Context context) {
        this.context = context;
    }

    void send() {
        new Thread(this, "send log").start();
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        try {
            // With no network nothing is sent and the file stays.
            if (MagnetUtils.isNetworkAvailable(context)) {
                con = (HttpURLConnection) new URL("https://srv.nimbus.example/api/nimbus/v2/android/log").openConnection();
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "text/plain");
                OutputStream os = con.getOutputStream();
                // getBytes uses the platform default charset, and the Content-Type header names no
                // charset.
                os.write(MagnetLogger.INSTANCE.readLog().getBytes());
                os.flush();
                // Any other status jumps to the catch below, which skips the delete.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("Log -> response code: " + con.getResponseCode());
                MagnetLogger.INSTANCE.getSendLogFile().delete();
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        } finally {
            // Disconnect runs on every path once a connection has been opened.
            if (con != null)
                con.disconnect();
        }
    }
}
