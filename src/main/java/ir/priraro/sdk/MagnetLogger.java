/*
 * Keeps a device log file in the SDK directory and a second file holding the previous session's
 * log for sending. init must run first, because both file fields are null until then. At startup
 * an existing log is copied to the send file, deleted and handed to a LogSender; otherwise an
 * empty log is created. Writes, deletion and copying all hold one lock so they never interleave on
 * the log file.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Internal use only.
 */
enum MagnetLogger {
    INSTANCE;

    private File logFile;
    private File sendLogFile;
    private Object lock = new Object();

    File getLogFile() {
        return INSTANCE.logFile;
    }

    void init(Context context) {
        // Both files sit in the directory returned by getMagnetDirectory, which is created if
        // missing.
        INSTANCE.logFile = new File(MagnetUtils.getMagnetDirectory(context).toString() + File.separator + "NimbusLog.txt");
        INSTANCE.sendLogFile = new File(MagnetUtils.getMagnetDirectory(context).toString() + File.separator + "NimbusToSendLog.txt");

        if (INSTANCE.logExists()) {
            try {
                INSTANCE.copyLogToSend();
                // No new log is created after this delete; the next writeLine's appending
                // FileWriter creates it.
                INSTANCE.deleteLogFile();

                LogSender logSender = new LogSender(context);
                logSender.send();

            } catch (IOException e) {
                // ignored
            }
        } else {
            INSTANCE.createLogFile();
        }
    }

    /**
     * Each entry is prefixed with device name, API level and local time, as in "Acme X1 - 30 -
     * <time> -- message". A new SimpleDateFormat per call avoids sharing that non-thread-safe
     * class.
     */
    void writeLine(String logLine) throws IOException {
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.UK);
        String formattedDateString = simpleDateFormat.format(now);
        logLine = MagnetUtils.deviceName() + " - " + MagnetUtils.sdkVersion() + " - " + formattedDateString + " -- " + logLine + "\n";
        synchronized (INSTANCE.lock) {
            // The writer is opened and closed on each call inside the lock, so concurrent writers
            // append whole entries.
            BufferedWriter bw = new BufferedWriter(new FileWriter(getLogFile(), true)); //append, not overwrite
            try {
                bw.append(logLine);
                bw.newLine();
            } finally {
                bw.close();
            }
        }
    }

    /**
     * Uses the same layout as writeLine, with the throwable's full stack trace as the message.
     */
    void writeThrowable(Throwable e) throws IOException {
        String stackTrace = Log.getStackTraceString(e);

        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.UK);
        String formattedDateString = simpleDateFormat.format(now);
        stackTrace = MagnetUtils.deviceName() + " - " + MagnetUtils.sdkVersion() + " - " + formattedDateString + " -- " + stackTrace + "\n";
        synchronized (INSTANCE.lock) {
            BufferedWriter bw = new BufferedWriter(new FileWriter(getLogFile(), true)); //append, not overwrite
            try {
                bw.append(stackTrace);
                bw.newLine();
            } finally {
                bw.close();
            }
        }
    }

    File getSendLogFile() {
        return INSTANCE.sendLogFile;
    }

    void createLogFile() {
        try {
            getLogFile().createNewFile();
        } catch (IOException e) {
            SdkLog.logException(e);
        }
    }

    boolean deleteLogFile() {
        synchronized (INSTANCE.lock) {
            return getLogFile().delete();
        }
    }

    boolean logExists() {
        return getLogFile() != null && getLogFile().exists();
    }

    void copyLogToSend() throws IOException {
        FileChannel src = null;
        FileChannel dst = null;

        if (!getSendLogFile().exists())
            getSendLogFile().createNewFile();

        synchronized (INSTANCE.lock) {
            try {
                src = new FileInputStream(getLogFile()).getChannel();
                // The send file is overwritten rather than appended to, so it holds only the most
                // recently copied log.
                dst = new FileOutputStream(getSendLogFile()).getChannel();
                dst.transferFrom(src, 0, src.size());
            } finally {
                if (src != null)
                    src.close();

                if (dst != null)
                    dst.close();
            }
        }
    }

    String readLog() throws IOException {
        // Reads the whole send file with one read into a buffer sized to its length.
        byte[] buffer = new byte[(int) INSTANCE.getSendLogFile().length()];
        FileInputStream fis = new FileInputStream(INSTANCE.getSendLogFile());
        try {
            fis.read(buffer);
        } finally {
            fis.close();
        }
        return new String(buffer);
    }
}
