/*
 * Mirrors each message to Logcat at the chosen level and to MagnetLogger's file. The file write is
 * skipped while getLogFile returns null. Any failure in the write goes only to Logcat as a
 * warning, so a file failure never reaches the caller.
 */
package ir.priraro.sdk;

import android.util.Log;

/**
 * Writes to the Android log and, once MagnetLogger is initialised, to the SDK's log file.
 */
class SdkLog {

    static void log(String tag, String message) {
        Log.v(tag, message);
        // File lines carry the tag before the message but not the level.
        writeLine(tag + ": " + message);
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
        writeLine(tag + ": " + message);
    }

    static void info(String tag, String message) {
        Log.i(tag, message);
        writeLine(tag + ": " + message);
    }

    static void error(Throwable e) {
        // The message is empty; the throwable carries the detail.
        Log.e("Magnet SDK", "", e);
        writeThrowable(e);
    }

    static void logException(Throwable e) {
        // Same file output as error; only the Logcat level, warning, differs.
        Log.w("Magnet SDK", e);
        writeThrowable(e);
    }

    private static void writeLine(String line) {
        if (MagnetLogger.INSTANCE.getLogFile() != null) {
            try {
                MagnetLogger.INSTANCE.writeLine(line);
            } catch (Exception e) {
                // Logged to Logcat only, so a failing file write does not log back into itself.
                Log.w("Magnet SDK", e);
            }
        }
    }

    private static void writeThrowable(Throwable throwable) {
        if (MagnetLogger.INSTANCE.getLogFile() != null) {
            try {
                MagnetLogger.INSTANCE.writeThrowable(throwable);
            } catch (Exception e) {
                Log.w("Magnet SDK", e);
            }
        }
    }
}
