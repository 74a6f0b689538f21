/*
 * Runs a background Android service that opens the "Prefs" preferences file when created and
 * starts a worker thread, then uses a remote JSON configuration held in a static field to decide
 * which pushes to show. loadRemoteConfig copies many configuration keys into static fields and
 * preferences. processPushes refreshes the clock fields, rebuilds the per-app and ALL push lists
 * from numbered keys, and filters each entry by time windows, screen state, install age, operator
 * and usage thresholds before handing it to showPushNotification. That method builds a target
 * intent, then posts or cancels a notification or launches a dialog activity, running image and
 * delay work on separate threads. All state is shared through public static fields and the
 * preferences file, so config must be assigned before either config-reading method runs.
 */
package ir.alrarex.hadis.kasa;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing binds to this service and its lifecycle callbacks do no cleanup. Its working state lives
 * in static fields, so every instance and any other class that touches them share one copy.
 */
public class MyService extends Service {
    /**
     * Both preference handles are assigned in onCreate. Every write below is committed at once, so
     * later reads in the same pass see the new value.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;
    /**
     * Clock fields filled by updateTimeFields. Until that first call they hold 0, and comparisons
     * against totalHours behave as if no time had passed.
     */
    public static int milliseconds, seconds, minutes, hour, dayOfMonth, month, year, totalMinutes, totalHours;
    /**
     * Values copied from config by loadRemoteConfig. A key that is missing leaves its field at the
     * previous value, or 0 if the key was never read.
     */
    public static int allPushCount, pushStartTimeLimit, pushEndTimeLimit, sleepPushTime,
            repeatBannerClick, bannerInternetStartTime, bannerInternetEndTime, firstBannerClick, repeatBannerClickCount, bannerOrderStartTime, bannerOrderEndTime,
            packagePushCount, enterCounterTime, subjectsTotalLevel1, firstBannerClickTime, freeCountFromServer, installDelayForPush, releaseTimePushCode, enterCounterTimeSaved;
    public static boolean pushNotificationOn, acceptingTimeNotificationOn, allPushNotificationOn, sleepBeforePush, pushSoundOn, clickBannerOn, clickBannerOnAll,
            notificationAccordingTimeOn, freeFromServer;
    public static String serverAddress, firstDialogText, firstDialogButton, otherAppPackageName;
    public static String packageName;
    public static String pollResponse;
    public static Calendar calendar;
    /**
     * Per-app push attributes, one entry per numbered config key. Position i-1 in each list
     * belongs to push i, and that pairing holds only because clearPushLists empties all of them
     * before each pass.
     */
    public static ArrayList<String> pushTitles = new ArrayList<String>();
    public static ArrayList<String> pushDescriptions = new ArrayList<String>();
    public static ArrayList<String> pushPackages = new ArrayList<String>();
    public static ArrayList<Integer> pushCounters = new ArrayList<Integer>();
    public static ArrayList<Boolean> pushDeleted = new ArrayList<Boolean>();
    public static ArrayList<Integer> pushStartTimes = new ArrayList<Integer>();
    public static ArrayList<Integer> pushEndTimes = new ArrayList<Integer>();
    public static ArrayList<Boolean> pushBazarOrInternet = new ArrayList<Boolean>();


    /**
     * Push attributes read from the "ALL." keys, filled and indexed the same way as the per-app
     * lists.
     */
    public static ArrayList<String> allPushTitles = new ArrayList<String>();
    public static ArrayList<String> allPushDescriptions = new ArrayList<String>();
    public static ArrayList<String> allPushPackages = new ArrayList<String>();
    public static ArrayList<Integer> allPushCounters = new ArrayList<Integer>();
    public static ArrayList<Boolean> allPushDeleted = new ArrayList<Boolean>();
    public static ArrayList<Integer> allPushStartTimes = new ArrayList<Integer>();
    public static ArrayList<Integer> allPushEndTimes = new ArrayList<Integer>();
    public static ArrayList<Boolean> allPushBazarOrInternet = new ArrayList<Boolean>();


    /**
     * Icon addresses from both loops go into this single list, so after a pass it holds the
     * per-app entries followed by the ALL entries. Neither loop reads it back by index.
     */
    public static ArrayList<String> pushIconAddresses = new ArrayList<String>();
    //Values for remote config
    public static JSONObject config;

    /**
     * The runnable receives this service, so the thread can call back into the instance methods.
     * Its exact schedule is set by that class.
     */
    private void startWorkerThread() {
        Thread workerThread = new Thread(new PushPollingRunnable(this));
        workerThread.start();
    }

    //Check network connection
    final boolean isNetworkConnected() {
        // The service reports a connection when the system returns any active network. A null
        // NetworkInfo, meaning no active network, gives false.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null)
            return false;
        return true;
    }

    //Update all values of time
    public static void updateTimeFields() {
        // Takes a fresh Calendar in the device's default time zone and splits it into the static
        // fields below.
        calendar = Calendar.getInstance();
        milliseconds = calendar.get(Calendar.MILLISECOND);
        seconds = calendar.get(Calendar.SECOND);
        minutes = calendar.get(Calendar.MINUTE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, so one is added to make January 1.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        // Counts minutes with every year taken as 525600 (365 days) and every month as 43200 (30
        // days), giving a value that can be compared with thresholds. For example, month 3, day 10
        // and 14:30 add 129600 + 14400 + 840 + 30 = 144870 to the year term.
        totalMinutes = (year * 525600) + (month * 43200) + (dayOfMonth * 1440) + (hour * 60) + minutes;
        // The same scheme in hours, with 8760 per year, 720 per month and 24 per day. For example,
        // day 10 at hour 14 adds 240 + 14 = 254 to the month and year terms.
        totalHours = (year * 8760) + (month * 720) + (dayOfMonth * 24) + hour;
    }

    /**
     * Fetches the URL over HTTP and decodes the body as an image. It returns null when the URL is
     * malformed, the connection or read throws IOException, or BitmapFactory cannot decode the
     * data.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL aURL = new URL(url);
            conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null rather than throwing when the bytes are not an image.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Also closes the stream when the request or the read fails.
            if (conn != null)
                conn.disconnect();
        }
        return bitmap;
    }


    @Override
    public void onCreate() {
        // Both handles are stored in static fields so the static and instance code below, and any
        // other class reading them, use the same file and editor.
        prefs = this.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // The preferences are opened first because the worker thread may reach processPushes or
        // loadRemoteConfig, and both use prefsEditor straight away.
        startWorkerThread();
    }

    /**
     * Makes one full pass over the configured pushes. It refreshes time, saves the enter-counter
     * time, rebuilds the lists, then tests and shows the per-app pushes before the ALL pushes. It
     * needs config to be non-null and prefs to be open. Any JSONException stops only the block it
     * happens in.
     */
    public void processPushes() {


        // Refreshed first so that every window test in this pass compares against the same
        // totalHours and totalMinutes.
        updateTimeFields();
        // A negative value from the ALL key falls back to the per-app value. For example, -1
        // stores enterCounterTimeSaved and 5 stores 5.
        if (enterCounterTime >= 0)
            prefsEditor.putInt("timeForCunterEnterAbane", enterCounterTime);
        else
            prefsEditor.putInt("timeForCunterEnterAbane", enterCounterTimeSaved);
        prefsEditor.commit();


        // Without this clear, indices i-1 would point at entries from an earlier pass, because the
        // lists are static and keep growing.
        clearPushLists();

        // This test and the one at 229 check the same two flags, so both blocks run or neither
        // does.
        if (pushNotificationOn && allPushNotificationOn) {
            try {
                // The count is read from config on each iteration. A JSONException on any key for
                // push i leaves the loop, because the try surrounds the whole for, so push i and
                // every later per-app push are skipped in this pass.
                for (int i = 1; i <= config.getInt(getApplication().getPackageName() + ".numberOfPushNotification"); i++) {
                    // All per-app keys are the application's package name, a key stem and the push
                    // number, for example the package name followed by ".titleNotification2" for
                    // push 2.
                    pushTitles.add(config.getString(getApplication().getPackageName() + ".titleNotification" + String.valueOf(i)));
                    pushDescriptions.add(config.getString(getApplication().getPackageName() + ".Description" + String.valueOf(i)));
                    pushPackages.add(config.getString(getApplication().getPackageName() + ".packegNotification" + String.valueOf(i)));
                    pushCounters.add(config.getInt(getApplication().getPackageName() + ".counter" + String.valueOf(i)));
                    pushDeleted.add(config.getBoolean(getApplication().getPackageName() + ".delet" + String.valueOf(i)));
                    pushStartTimes.add(config.getInt(getApplication().getPackageName() + ".startTime" + String.valueOf(i)));
                    pushEndTimes.add(config.getInt(getApplication().getPackageName() + ".EndTime" + String.valueOf(i)));
                    pushBazarOrInternet.add(config.getBoolean(getApplication().getPackageName() + ".BazarOrInternet" + String.valueOf(i)));
                    pushIconAddresses.add(config.getString(getApplication().getPackageName() + ".PushIconAddress" + String.valueOf(i)));
                    try {
                        // Screen state is read fresh for each push. The only exception the inner
                        // try catches is the one thrown by the version-name lookup below.
                        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        boolean isScreenOn = pm.isScreenOn();

                        // All clauses must hold. The push and global hour windows must contain
                        // totalHours. A deleted push must be open-close. The stored marker must
                        // differ from package plus counter, unless a cancel flag is set.
                        // Install-delay or administry flags must allow it. The version and
                        // operator must be listed or marked "free". The last-call hour must be
                        // recent enough, and the usage counters must meet their thresholds. In the
                        // delivery clause && binds tighter than ||, so a notification passes while
                        // a dialog needs the app out of the foreground plus a matching screen
                        // condition.
                        if (totalHours >= pushStartTimes.get(i - 1)
                                && totalHours <= pushEndTimes.get(i - 1)
                                && totalHours >= pushStartTimeLimit
                                && totalHours <= pushEndTimeLimit
                                && (!pushDeleted.get(i - 1) || config.getBoolean(getApplication().getPackageName() + ".Open_close_soft" + String.valueOf(i)))
                                && (!(prefs.getString("forPackeg_" + String.valueOf(i), "empty").equals(pushPackages.get(i - 1) + pushCounters.get(i - 1))) || config.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i)) || config.getBoolean("cancellAllNotification_e"))
                                && (config.getBoolean(getApplication().getPackageName() + ".pushOrDialog" + String.valueOf(i))
                                || (!isScreenOn || config.getBoolean(getApplication().getPackageName() + ".receivedInEveryPhonState" + String.valueOf(i))) && !MainActivity.inForeground && !(config.getBoolean(getApplication().getPackageName() + ".receivedInOnlyScreanON" + String.valueOf(i)))
                                || isScreenOn && !MainActivity.inForeground && config.getBoolean(getApplication().getPackageName() + ".receivedInOnlyScreanON" + String.valueOf(i)))
                                && ((totalHours >= (prefs.getInt("subHourInstall", 0) + installDelayForPush) && !prefs.getBoolean("fozoolOfPush", false) && !prefs.getBoolean("onOrOfFozoolPushFromServer", false)) || prefs.getBoolean("Administry", false) || (prefs.getBoolean("OneTimeAdministry", false) && !prefs.getBoolean("fozoolOfPush", false)
                                && !prefs.getBoolean("onOrOfFozoolPushFromServer", false)))
                                && (config.getString(getApplication().getPackageName() + ".verjenCanGet_e" + String.valueOf(i)).contains("free") || config.getString(getApplication().getPackageName() + ".verjenCanGet_e" + String.valueOf(i)).contains(getPackageManager().getPackageInfo(getPackageName(), 0).versionName))
                                && (prefs.getString("operatorName", null) != null && prefs.getString("operatorName", null).length() > 0 && !prefs.getString("operatorName", null).contains("Android")) && (config.getString(getApplication().getPackageName() + ".operatorNameCanGetPush_e" + String.valueOf(i)).contains(prefs.getString("operatorName", null)) || config.getString(getApplication().getPackageName() + ".operatorNameCanGetPush_e" + String.valueOf(i)).contains("free"))
                                && (prefs.getInt("finallCallHour", 0) >= totalHours - config.getInt(getApplication().getPackageName() + ".diferencFinallCallHour" + String.valueOf(i)) || config.getInt(getApplication().getPackageName() + ".diferencFinallCallHour" + String.valueOf(i)) == 0)

                                && (!prefs.getBoolean("fullVerjen", false) || config.getBoolean("fullVerjenGetPush"))
                                && prefs.getInt("enterNumber", 0) >= config.getInt("notificationAfterEnter")
                                && prefs.getInt("maxStayInSoft", 0) >= config.getInt("MinStayForNotification")
                                ) {

                            // Records package plus counter under "forPackeg_i" so the clause at
                            // 158 blocks this push next time. For example, package p with counter
                            // 3 stores "p3", and raising the counter to 4 in config lets the push
                            // through again. Cancel entries write no marker, so they pass on every
                            // run.
                            if (!config.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i)) && !config.getBoolean("cancellAllNotification_e")) {
                                prefsEditor.putString("forPackeg_" + String.valueOf(i), pushPackages.get(i - 1) + pushCounters.get(i - 1));
                                prefsEditor.commit();
                            }
                            // The fixed "gold" sound name and true for pushOrAll mark this as a
                            // per-app push. pushOrAll selects the forPackegcanceled_ preference
                            // key for its notification id.
                            showPushNotification(pushDescriptions.get(i - 1), pushTitles.get(i - 1), pushPackages.get(i - 1), "gold", pushBazarOrInternet.get(i - 1),
                                    config.getBoolean(getApplication().getPackageName() + ".SoundOn" + String.valueOf(i)),
                                    config.getBoolean(getApplication().getPackageName() + ".Light" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".PushIconAddress" + String.valueOf(i)),
                                    config.getInt(getApplication().getPackageName() + ".titleSize" + String.valueOf(i)),
                                    config.getInt(getApplication().getPackageName() + ".descriptionSize" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".titleColor" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".descriptionColor" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".pushBackgrounColorName" + String.valueOf(i)),
                                    config.getBoolean(getApplication().getPackageName() + ".pushOrDialog" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".btnDialog" + String.valueOf(i)),
                                    config.getBoolean(getApplication().getPackageName() + ".Direct" + String.valueOf(i)),
                                    config.getBoolean(getApplication().getPackageName() + ".fullPicture" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".setDataIntent" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".setPackageIntent" + String.valueOf(i)),
                                    config.getBoolean(getApplication().getPackageName() + ".BigNotification" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".BigtitleNotification" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".BigDescription1" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".BigDescription2" + String.valueOf(i)),
                                    config.getInt(getApplication().getPackageName() + ".BigPriority" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".BigPictureName" + String.valueOf(i)),
                                    config.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i)),
                                    i,
                                    true,
                                    config.getBoolean("cancellAllNotification_e"), config.getBoolean(getApplication().getPackageName() + ".receivedInEveryPhonState" + String.valueOf(i)),
                                    config.getBoolean(getApplication().getPackageName() + ".Open_close_soft" + String.valueOf(i)),
                                    config.getInt(getApplication().getPackageName() + ".diferencWithotherpushMs" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".toatsPm" + String.valueOf(i)),
                                    config.getInt(getApplication().getPackageName() + ".toatsPmLenght" + String.valueOf(i)),
                                    config.getString(getApplication().getPackageName() + ".securityOfPackage" + String.valueOf(i))
                            );

                            // Only a push that was actually shown, not a cancel, clears the
                            // one-time administry flag, records its minute and reports the event.
                            // Clearing OneTimeAdministry means that flag lets through at most one
                            // push.
                            if (!config.getBoolean(getApplication().getPackageName() + ".canceled_e" + String.valueOf(i)) && !config.getBoolean("cancellAllNotification_e")) {
                                prefsEditor.putBoolean("OneTimeAdministry", false);
                                prefsEditor.putInt("subMinuteFinallPush", totalMinutes);
                                prefsEditor.commit();
                                // Reporting runs on its own thread, so a slow network does not
                                // hold up the remaining pushes.
                                reportEvent("getPush", pushPackages.get(i - 1));
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (allPushNotificationOn && pushNotificationOn) {
            int i = 1;
            try {
                // Uses its own try, so a failure in the per-app block above does not stop this
                // one. The count comes from "ALL_numberOfPushNotification" and is read again each
                // iteration.
                for (i = 1; i <= config.getInt("ALL_numberOfPushNotification"); i++) {

                    allPushTitles.add(config.getString("ALL.titleNotification" + String.valueOf(i)));
                    allPushDescriptions.add(config.getString("ALL.Description" + String.valueOf(i)));
                    allPushPackages.add(config.getString("ALL.packegNotification" + String.valueOf(i)));
                    allPushCounters.add(config.getInt("ALL.counter" + String.valueOf(i)));
                    allPushDeleted.add(config.getBoolean("ALL.delet" + String.valueOf(i)));
                    allPushStartTimes.add(config.getInt("ALL.startTime" + String.valueOf(i)));
                    allPushEndTimes.add(config.getInt("ALL.EndTime" + String.valueOf(i)));
                    allPushBazarOrInternet.add(config.getBoolean("ALL.BazarOrInternet" + String.valueOf(i)));
                    pushIconAddresses.add(config.getString("ALL.PushIconAddress" + String.valueOf(i)));
                    final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = pm.isScreenOn();
                    // Same clauses as the per-app test, except there is no version filter and the
                    // marker key is "forAll_i".
                    if (totalHours >= allPushStartTimes.get(i - 1)
                            && totalHours <= allPushEndTimes.get(i - 1)
                            && totalHours >= pushStartTimeLimit
                            && totalHours <= pushEndTimeLimit
                            && (!allPushDeleted.get(i - 1) || config.getBoolean("ALL.Open_close_soft" + String.valueOf(i)))
                            && (!prefs.getString("forAll_" + String.valueOf(i), "empty").equals(allPushPackages.get(i - 1) + allPushCounters.get(i - 1)) || config.getBoolean("ALL.canceled_e" + String.valueOf(i)) || config.getBoolean("cancellAllNotification_e"))
                            && (config.getBoolean("ALL.pushOrDialog" + String.valueOf(i))
                            || (!isScreenOn || config.getBoolean("ALL.receivedInEveryPhonState" + String.valueOf(i))) && !MainActivity.inForeground && !(config.getBoolean("ALL.receivedInOnlyScreanON" + String.valueOf(i)))
                            || isScreenOn && !MainActivity.inForeground && config.getBoolean("ALL.receivedInOnlyScreanON" + String.valueOf(i)))
                            && ((totalHours >= (prefs.getInt("subHourInstall", 0) + installDelayForPush) && !prefs.getBoolean("fozoolOfPush", false) && !prefs.getBoolean("onOrOfFozoolPushFromServer", false)) || prefs.getBoolean("Administry", false) || (prefs.getBoolean("OneTimeAdministry", false) && !prefs.getBoolean("fozoolOfPush", false)
                            && !prefs.getBoolean("onOrOfFozoolPushFromServer", false)))
                            && (prefs.getString("operatorName", null) != null && prefs.getString("operatorName", null).length() > 0 && !prefs.getString("operatorName", null).contains("Android")) && (config.getString("ALL.operatorNameCanGetPush_e" + String.valueOf(i)).contains(prefs.getString("operatorName", null)) || config.getString("ALL.operatorNameCanGetPush_e" + String.valueOf(i)).contains("free"))
                            && (prefs.getInt("finallCallHour", 0) >= totalHours - config.getInt("ALL.diferencFinallCallHour" + String.valueOf(i)) || config.getInt("ALL.diferencFinallCallHour" + String.valueOf(i)) == 0)
                            && (!prefs.getBoolean("fullVerjen", false) || config.getBoolean("fullVerjenGetPush"))
                            && prefs.getInt("enterNumber", 0) >= config.getInt("notificationAfterEnter")
                            && prefs.getInt("maxStayInSoft", 0) >= config.getInt("MinStayForNotification")
                            ) {

                        // The marker is written before the package check below. An entry that
                        // targets this application's own package is still marked as handled and
                        // shown in no later pass while its counter stays the same.
                        if (!config.getBoolean("ALL.canceled_e" + String.valueOf(i)) && !config.getBoolean("cancellAllNotification_e")) {
                            prefsEditor.putString("forAll_" + String.valueOf(i), allPushPackages.get(i - 1) + allPushCounters.get(i - 1));
                            prefsEditor.commit();
                        }
                        // Entries whose package is this application's own package are not shown to
                        // it.
                        if (!getApplication().getPackageName().equals(config.getString("ALL.packegNotification" + String.valueOf(i)))) {

                            // false for pushOrAll sends the notification id to the forAllcanceled_
                            // key, so per-app and ALL pushes with the same number keep separate
                            // ids.
                            showPushNotification(allPushDescriptions.get(i - 1), allPushTitles.get(i - 1), allPushPackages.get(i - 1), "gold", allPushBazarOrInternet.get(i - 1),
                                    config.getBoolean("ALL.SoundOn" + String.valueOf(i)),
                                    config.getBoolean("ALL.Light" + String.valueOf(i)),
                                    config.getString("ALL.PushIconAddress" + String.valueOf(i)),
                                    config.getInt("ALL.titleSize" + String.valueOf(i)),
                                    config.getInt("ALL.descriptionSize" + String.valueOf(i)),
                                    config.getString("ALL.titleColor" + String.valueOf(i)),
                                    config.getString("ALL.descriptionColor" + String.valueOf(i)),
                                    config.getString("ALL.pushBackgrounColorName" + String.valueOf(i)),
                                    config.getBoolean("ALL.pushOrDialog" + String.valueOf(i)),
                                    config.getString("ALL.btnDialog" + String.valueOf(i)),
                                    config.getBoolean("ALL.Direct" + String.valueOf(i)),
                                    config.getBoolean("ALL.fullPicture" + String.valueOf(i)),
                                    config.getString("ALL.setDataIntent" + String.valueOf(i)),
                                    config.getString("ALL.setPackageIntent" + String.valueOf(i)),

                                    config.getBoolean("ALL.BigNotification" + String.valueOf(i)),
                                    config.getString("ALL.BigtitleNotification" + String.valueOf(i)),
                                    config.getString("ALL.BigDescription1" + String.valueOf(i)),
                                    config.getString("ALL.BigDescription2" + String.valueOf(i)),
                                    config.getInt("ALL.BigPriority" + String.valueOf(i)),
                                    config.getString("ALL.BigPictureName" + String.valueOf(i)),
                                    config.getBoolean("ALL.canceled_e" + String.valueOf(i)),
                                    i, false, config.getBoolean("cancellAllNotification_e"), config.getBoolean("ALL.receivedInEveryPhonState" + String.valueOf(i)),
                                    config.getBoolean("ALL.Open_close_soft" + String.valueOf(i)),
                                    config.getInt("ALL.diferencWithotherpushMs" + String.valueOf(i)),
                                    config.getString("ALL.toatsPm" + String.valueOf(i)),
                                    config.getInt("ALL.toatsPmLenght" + String.valueOf(i)),
                                    config.getString("ALL.securityOfPackage" + String.valueOf(i))
                            );

                            // Same bookkeeping as the per-app block: only a push that was shown
                            // clears the one-time flag, records the minute and reports the event.
                            if (!config.getBoolean("ALL.canceled_e" + String.valueOf(i)) && !config.getBoolean("cancellAllNotification_e")) {
                                prefsEditor.putBoolean("OneTimeAdministry", false);
                                prefsEditor.putInt("subMinuteFinallPush", totalMinutes);
                                prefsEditor.commit();
                                reportEvent("getPush", allPushPackages.get(i - 1));
                            }

                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Starts a new thread for each event, so the caller returns at once. How the report is sent is
     * left to ActionReporter.
     */
    public void reportEvent(String name, String value) {

        new Thread(new ActionReporter(this, name, value)).start();

    }

    /**
     * Takes one push's settings and acts on them. With pushOrDialog true it posts or cancels a
     * notification built from a custom layout. Otherwise it starts ActivityPush with the settings
     * as extras, unless the push is a cancel. Its index i and pushOrAll choose which preference
     * key holds the notification id.
     */
    public void showPushNotification(final String message, final String title, final String appPackageName, final String notificationSound,
                                     final boolean BazarOrInternet, final boolean SoundOn, final boolean Light, String PushIconAddress,
                                     int titleSize, int descriptionSize, String titleColor, String descriptionColor,
                                     final String pushBackgrounColorName,
                                     final boolean pushOrDialog, final String btnDialog, boolean Direct, boolean fullPicture,
                                     final String setDataIntent, final String setPackageIntent, boolean bigNotification,
                                     final String bigtitleNotification, final String bigDescription1, final String bigDescription2, final int bigPriority, final String bigPictureName, boolean canceled, final int i, boolean pushOrAll,
                                     boolean cancellAllNotification, boolean receivedInEveryPhonState, boolean openOrClose, final int sleepTime, final String toastMessage, final int toastLength, final String securityOfPackage) {
        final Intent downloadIntent;
        // An open-close push opens this application's own ActivityLogo and ignores the store and
        // web targets.
        if (openOrClose) {
            downloadIntent = new Intent(this, ActivityLogo.class);
        } else {
            // A store push opens a market details URI for appPackageName and limits the intent to
            // one fixed store package.
            if (BazarOrInternet) {
                downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.setData(Uri.parse("bazaar://details?id=" + appPackageName));
                downloadIntent.setPackage("com.farsitel.bazaar");
            } else {
                downloadIntent = new Intent(Intent.ACTION_VIEW);
                if (appPackageName.length() >= 3 && appPackageName.substring(0, 3).equals("www"))
                    downloadIntent.setData(Uri.parse("http://" + appPackageName));
                else
                    downloadIntent.setData(Uri.parse(appPackageName));
            }
            // A package name of three or more characters replaces both the data URI and the target
            // package set above, whichever branch set them.
            if (setPackageIntent.length() >= 3) {
                downloadIntent.setData(Uri.parse(setDataIntent));
                downloadIntent.setPackage(setPackageIntent);
            }
        }

        // Math.random() is in [0,1), so the product truncates to 0 to 3 and the result is 1 to 4.
        // This selects one of four drawables named icon_push1 to icon_push4.
        int icon = (int) (Math.random() * 4) + 1;
        // getIdentifier returns 0 when no such drawable exists in this package.
        int drawableId = getResources().getIdentifier("icon_push" + String.valueOf(icon), "drawable", this.getPackageName());


        if (pushOrDialog) {
            // The cast keeps the low 32 bits of the clock, so the id changes each millisecond and
            // can be negative.
            int notificationId = (int) System.currentTimeMillis();
            // A cancel must not overwrite the stored id, because the cancel branch below reads
            // that id to remove the notification posted earlier for the same index. If no id was
            // ever stored, the default 0 is cancelled.
            if (!canceled) {
                if (pushOrAll)
                    prefsEditor.putInt("forPackegcanceled_" + String.valueOf(i), notificationId);
                else
                    prefsEditor.putInt("forAllcanceled_" + String.valueOf(i), notificationId);
                prefsEditor.commit();
            }
            // The big style is used only on API 16 and above when the push asks for it. Every
            // other case takes the single-layout branch at 440.
            if (Build.VERSION.SDK_INT >= 16 && bigNotification) {

                if (Build.VERSION.SDK_INT >= 11) {
                    final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                    // cancellAllNotification removes all of this application's notifications, not
                    // just the one for index i, and it wins over a per-push cancel.
                    if (canceled || cancellAllNotification) {
                        if (cancellAllNotification) {
                            notificationManager.cancelAll();
                            return;
                        }
                        if (pushOrAll)
                            notificationManager.cancel(prefs.getInt("forPackegcanceled_" + String.valueOf(i), 0));
                        else
                            notificationManager.cancel(prefs.getInt("forAllcanceled_" + String.valueOf(i), 0));

                        return;
                    }
                    // The full-picture flag selects between two layouts. Both must contain the
                    // views imgWall, title and text used below.
                    final RemoteViews contentViewsss;
                    if (fullPicture) {
                        contentViewsss = new RemoteViews(getPackageName(),
                                R.layout.custom_notification_full);
                    } else {
                        contentViewsss = new RemoteViews(getPackageName(),
                                R.layout.custom_notification);
                    }

                    // The background is looked up by name among this package's colour resources.
                    // An unknown name gives resource id 0.
                    contentViewsss.setImageViewResource(R.id.imgWall, getResources().getIdentifier(pushBackgrounColorName, "color", this.getPackageName()));
                    // A colour string that Color.parseColor cannot parse leaves the layout's text
                    // colours.
                    try {
                        contentViewsss.setTextColor(R.id.title, Color.parseColor(titleColor));
                        contentViewsss.setTextColor(R.id.text, Color.parseColor(descriptionColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // Text size can only be set on RemoteViews from API 16, so older devices keep
                    // the sizes in the layout.
                    if (Build.VERSION.SDK_INT >= 16) {

                        contentViewsss.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_SP, titleSize);
                        contentViewsss.setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_SP, descriptionSize);
                    }
                    contentViewsss.setTextViewText(R.id.title, title);
                    contentViewsss.setTextViewText(R.id.text, message);

                    // The builder carries the big title, the two description lines and the
                    // priority. The custom layout is passed separately to the task below.
                    final Notification.Builder builder = Build.VERSION.SDK_INT >= 11 ? new Notification.Builder(getApplicationContext()) : null;
                    if (Build.VERSION.SDK_INT >= 17) {
                        // setShowWhen and these setters are applied only from API 17. On API 16
                        // the builder keeps just the small icon.
                        builder.setContentTitle(bigtitleNotification)
                                .setContentText(bigDescription1)
                                .setSubText(bigDescription2)
                                .setAutoCancel(true)
                                .setPriority(bigPriority)
                                .setAutoCancel(true)
                                .setTicker(title + "....");


                    }

                    // The small icon is looked up by name, and 0 is used if the drawable is
                    // missing.
                    final int smallIconId = this.getResources().getIdentifier("small_for_big_noti", "drawable", this.getPackageName());
                    if (Build.VERSION.SDK_INT >= 11) {
                        builder.setSmallIcon(smallIconId);
                    }

                    if (Build.VERSION.SDK_INT >= 17) {
                        builder.setShowWhen(false);
                    }

                    // A one-element array gives the task a slot it can fill with a Notification,
                    // since a final local variable cannot be reassigned.
                    final Notification[] notifications = new Notification[1];

                    (new Thread(new BigPictureNotificationTask(MyService.this, PushIconAddress, bigPictureName, contentViewsss, builder, drawableId, notifications, builder, downloadIntent, title, message, Light, SoundOn, notificationManager, notificationId))).start();

                }

            } else {
                // The path without the big style, taken on devices below API 16 or when
                // bigNotification is false. Its cancel handling matches the branch above.
                final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                if (canceled || cancellAllNotification) {
                    if (cancellAllNotification) {
                        notificationManager.cancelAll();
                        return;
                    }
                    if (pushOrAll)
                        notificationManager.cancel(prefs.getInt("forPackegcanceled_" + String.valueOf(i), 0));
                    else
                        notificationManager.cancel(prefs.getInt("forAllcanceled_" + String.valueOf(i), 0));

                    return;
                }


                // Uses the deprecated Notification constructor, with the randomly chosen drawable
                // as icon and the title plus "...." as ticker.
                final Notification notification1 = new Notification(drawableId, title + "....", System.currentTimeMillis());


                final RemoteViews contentViewsss;
                if (fullPicture) {
                    contentViewsss = new RemoteViews(getPackageName(),
                            R.layout.custom_notification_full);
                } else {
                    contentViewsss = new RemoteViews(getPackageName(),
                            R.layout.custom_notification);
                }
                contentViewsss.setImageViewResource(R.id.imgWall, getResources().getIdentifier(pushBackgrounColorName, "color", this.getPackageName()));
                // There is no try around these calls here, so a colour string that
                // Color.parseColor cannot parse throws IllegalArgumentException out of the method
                // before anything is posted.
                contentViewsss.setTextColor(R.id.title, Color.parseColor(titleColor));
                contentViewsss.setTextColor(R.id.text, Color.parseColor(descriptionColor));
                if (Build.VERSION.SDK_INT >= 16) {
                    contentViewsss.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_SP, titleSize);
                    contentViewsss.setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_SP, descriptionSize);
                }
                contentViewsss.setTextViewText(R.id.title, title);
                contentViewsss.setTextViewText(R.id.text, message);
                // Auto-cancel makes a tap dismiss the notification.
                notification1.flags |= Notification.FLAG_AUTO_CANCEL;

                // Request code 0 with flags 0 lets PendingIntent reuse an existing pending intent
                // that matches, so extras are not refreshed between pushes.
                final PendingIntent contentIntent =
                        PendingIntent.getActivity(this, 0, downloadIntent, 0);
                notification1.setLatestEventInfo(this, title, message, contentIntent);

                // The custom layout replaces the standard view set by setLatestEventInfo. The
                // content intent from that call stays attached.
                notification1.contentView = contentViewsss;
                (new Thread(new NotificationImageRunnable(MyService.this, PushIconAddress, contentViewsss, drawableId, Light, notification1, SoundOn, notificationManager, notificationId))).start();

            }
        } else {
            // Dialog-style pushes can't be cancelled once shown, so a cancel entry simply does
            // nothing here.
            if (canceled || cancellAllNotification) return;

            // ActivityPush gets every display setting as an extra. FLAG_ACTIVITY_NEW_TASK is
            // needed because a Service has no task to start an activity into.
            Intent intent = new Intent(this, ActivityPush.class);
            intent.putExtra("PushIconAddress", PushIconAddress);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("titleColor", titleColor);
            intent.putExtra("descriptionColor", descriptionColor);
            intent.putExtra("btnDialog", btnDialog);
            intent.putExtra("appPackageName", appPackageName);
            intent.putExtra("SoundOn", SoundOn);
            intent.putExtra("BazarOrInternet", BazarOrInternet);
            intent.putExtra("titleSize", titleSize);
            intent.putExtra("descriptionSize", descriptionSize);
            intent.putExtra("Direct", Direct);
            // This extra comes from the global static pushSoundOn set by loadRemoteConfig, not
            // from a parameter.
            intent.putExtra("ALL_Sound_pussh_boolean", pushSoundOn);
            intent.putExtra("setDataIntent", setDataIntent);
            intent.putExtra("setPackageIntent", setPackageIntent);
            intent.putExtra("receivedInEveryPhonState", receivedInEveryPhonState);
            intent.putExtra("receivedInEveryPhonState", receivedInEveryPhonState);
            intent.putExtra("receivedInEveryPhonState", receivedInEveryPhonState);
            intent.putExtra("toatsPm", toastMessage);
            intent.putExtra("toatsPmLenght", toastLength);
            intent.putExtra("securityOfPackage", securityOfPackage);
            // The intent, sleepTime and this service are handed to DelayedActivityLauncher on a
            // new thread, so this method returns before the activity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            (new Thread(new DelayedActivityLauncher(this, sleepTime, intent))).start();
        }
    }

    /**
     * Copies configuration values into static fields and preferences. Each key has its own try, so
     * one missing or wrongly typed key only leaves that value unchanged and the method goes on. It
     * needs config to be non-null and prefs to be open.
     */
    protected void loadRemoteConfig() {
        try {
            allPushNotificationOn = config.getBoolean("ALL_Push_Notification_ON_forNew");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            allPushCount = config.getInt("ALL_numberOfPushNotification");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            acceptingTimeNotificationOn = config.getBoolean("ALL.Notification.Acording.time.ON");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            pushStartTimeLimit = config.getInt("ALL.startTimePermitionPushNotification");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            pushEndTimeLimit = config.getInt("ALL.endTimePermitionPushNotification");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The stored sleep time is capped at 7200000. For example, 9000000 is stored as 7200000
        // and 3600000 is stored unchanged, while the static field keeps the uncapped value.
        try {
            sleepPushTime = config.getInt("ALL.timeForSleepPush");
            if (sleepPushTime >= 7200000)
                prefsEditor.putInt("ALL_timeForSleepPush", 7200000);
            else
                prefsEditor.putInt("ALL_timeForSleepPush", sleepPushTime);
            prefsEditor.commit();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            sleepBeforePush = config.getBoolean("ALL.sleepBeforPushe");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            pushSoundOn = config.getBoolean("ALL_Sound_pussh_boolean");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            clickBannerOnAll = config.getBoolean("ALL.clickBanerOn");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            firstBannerClick = config.getInt("ALL.firstClickBaner");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            repeatBannerClickCount = config.getInt("ALL.repeatBanerClick");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            bannerOrderStartTime = config.getInt("ALL.startTimeBanerOrderByInternet");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            bannerOrderEndTime = config.getInt("ALL.EndTimeBanerOrderByInternet");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The "ALL." key fills enterCounterTime and the per-app key at 626 fills
        // enterCounterTimeSaved. processPushes uses the second one only when the first is
        // negative.
        try {
            enterCounterTime = config.getInt("ALL.timeForCunterEnterAbane");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            firstDialogText = config.getString("txt_dialog_first_show");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            firstDialogButton = config.getString("button_of_txt_dialog_first_show");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            otherAppPackageName = config.getString("other_application_packageName");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        try {
            freeFromServer = config.getBoolean(getApplication().getPackageName() + ".freeFromServer");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            freeCountFromServer = config.getInt(getApplication().getPackageName() + ".numberOfFreeComeFromeServer");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            notificationAccordingTimeOn = config.getBoolean(getApplication().getPackageName() + ".NotificationAcordingTimeON");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            enterCounterTimeSaved = config.getInt(getApplication().getPackageName() + ".timeForCunterEnterAbane");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            clickBannerOn = config.getBoolean(getApplication().getPackageName() + ".clickBanerOn");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            firstBannerClickTime = config.getInt(getApplication().getPackageName() + ".firstClickBaner");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            repeatBannerClick = config.getInt(getApplication().getPackageName() + ".repeatBanerClick");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            bannerInternetStartTime = config.getInt(getApplication().getPackageName() + ".startTimeBanerOrderByInternet");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            bannerInternetEndTime = config.getInt(getApplication().getPackageName() + ".EndTimeBanerOrderByInternet");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            pushNotificationOn = config.getBoolean(getApplication().getPackageName() + ".PushNotificationON");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            packagePushCount = config.getInt(getApplication().getPackageName() + ".numberOfPushNotification");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            serverAddress = config.getString(getApplication().getPackageName() + ".AdresOfServer");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            subjectsTotalLevel1 = config.getInt(getApplication().getPackageName() + ".Subjects_total_number_level1");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            installDelayForPush = config.getInt("deferencTimePushToInstall_just_new_app_get_push");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All three values are written before the check. If any key is missing, the whole block,
        // including the check, is skipped.
        try {
            prefsEditor.putString("verjenOfFozoolPush", config.getString("verjenOfFozoolPush"));
            prefsEditor.putInt("startTimeOfFozulPush", config.getInt("startTimeOfFozulPush"));
            prefsEditor.putInt("entdTimeOfFozoolPush", config.getInt("entdTimeOfFozoolPush"));
            prefsEditor.commit();
            try {
                // Sets onOrOfFozoolPushFromServer only when the stored version string contains
                // this version name or "free" and subHourInstall lies within the stored start and
                // end, ends included. For example, start 10 and end 20 accept 10 through 20. The
                // string cannot be null here because it was written just above.
                if ((prefs.getString("verjenOfFozoolPush", null).contains(getPackageManager().getPackageInfo(getPackageName(), 0).versionName) || prefs.getString("verjenOfFozoolPush", null).contains("free")) && (prefs.getInt("subHourInstall", 0) >= prefs.getInt("startTimeOfFozulPush", 0)) && (prefs.getInt("subHourInstall", 0) <= prefs.getInt("entdTimeOfFozoolPush", 0))) {
                    prefsEditor.putBoolean("onOrOfFozoolPushFromServer", config.getBoolean("onOrOfFozoolPushFromServer"));
                    prefsEditor.commit();
                    // sayTaleToServer is kept in preferences, so this event is reported at most
                    // once per install, even across restarts.
                    if (prefs.getBoolean("onOrOfFozoolPushFromServer", false) && !prefs.getBoolean("sayTaleToServer", false)) {
                        reportEvent("FozoolPushGetInTale", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                        prefsEditor.putBoolean("sayTaleToServer", true);
                        prefsEditor.commit();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            releaseTimePushCode = config.getInt("codeForRealeasTimePushe");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each advertising and banner flag below is copied into preferences under its own key for
        // other code to read. Some keys are renamed on the way, such as "fi_mag_On_e1" becoming
        // "finall_magnet_Baner_On".
        try {
            if (config.getBoolean("adPlayVideo"))
                prefsEditor.putBoolean("adPlayVideo", true);
            else
                prefsEditor.putBoolean("adPlayVideo", false);
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (config.getBoolean("adPlayVideoForc"))
                prefsEditor.putBoolean("adPlayVideoForc", true);
            else
                prefsEditor.putBoolean("adPlayVideoForc", false);
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putString("adPlayVideopTxt", config.getString("adPlayVideopTxt"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putInt("adPlayDiferencShowTime", config.getInt("adPlayDiferencShowTime"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putInt("adPlayShowAfter", config.getInt("adPlayShowAfter"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putInt("adPlayDeferencTimeOfInstall", config.getInt("adPlayDeferencTimeOfInstall"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putString("adPlayVideoButton", config.getString("adPlayVideoButton"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (config.getBoolean("magnet_video_On"))
                prefsEditor.putBoolean("magnet_video_On", true);
            else
                prefsEditor.putBoolean("magnet_video_On", false);

            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (config.getBoolean("magnet_Baner_On")) {
                prefsEditor.putBoolean("magnet_Baner_On", true);
                prefsEditor.commit();
            } else {
                prefsEditor.putBoolean("magnet_Baner_On", false);
                prefsEditor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putBoolean("updateDialog", config.getBoolean("updateDialog"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putBoolean("clickYab_Baner_On", config.getBoolean("clickYab_Baner_On_for_new_app"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putBoolean("secondHemaytaActivity", config.getBoolean("secondHemaytaActivity"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putBoolean("finall_magnet_Baner_On", config.getBoolean("fi_mag_On_e1"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putBoolean("finall_clickYab_Baner_On_for_new_app", config.getBoolean("fi_clickY_On_e1"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putBoolean("finall_adad_On_for_new_app_e1", config.getBoolean("fi_adad_e1"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            prefsEditor.putBoolean("idea_on", config.getBoolean("idea_on"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The offline sleep time uses the same 7200000 cap as the online one above.
        try {
            if (config.getInt("ALL_timeForSleepPush_offline") >= 7200000)
                prefsEditor.putInt("ALL_timeForSleepPush_offline", 7200000);
            else
                prefsEditor.putInt("ALL_timeForSleepPush_offline", config.getInt("ALL_timeForSleepPush_offline"));
            prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Reports at most once per hour, and only for devices whose stored operator name is
        // exactly "Android". totalHours here still holds the value from the last updateTimeFields
        // call. For example, a last report at hour 1000 allows the next at 1001. Before any time
        // update totalHours is 0, which fails the test.
        try {
            if (config.getBoolean("chechAndroidOperator") && prefs.getString("operatorName", null) != null
                    && prefs.getString("operatorName", null).equals("Android") &&
                    totalHours >= (prefs.getInt("finalalAndroidOperatorSayToServer", 0) + 1)) {
                // Time is refreshed before saving, so the stored hour and the date in the report
                // reflect this moment.
                updateTimeFields();
                prefsEditor.putInt("finalalAndroidOperatorSayToServer", totalHours);
                prefsEditor.commit();
                try {
                    // The version name is joined straight onto the year without a separator, then
                    // the month, day and hour follow, separated by "/".
                    reportEvent("Andrid_Operator_is_living_in", "verjen is " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + year + "/" + month + "/" + dayOfMonth + "/" + hour);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //Clear fields
    protected void clearPushLists() {
        // Empties every list, the ALL lists and the shared icon list included, so the next pass
        // can rebuild them with indices starting at 0.
        pushTitles.clear();
        pushDescriptions.clear();
        pushPackages.clear();
        pushCounters.clear();
        pushDeleted.clear();
        pushStartTimes.clear();
        pushEndTimes.clear();
        pushBazarOrInternet.clear();

        allPushTitles.clear();
        allPushDescriptions.clear();
        allPushPackages.clear();
        allPushCounters.clear();
        allPushDeleted.clear();
        allPushStartTimes.clear();
        allPushEndTimes.clear();
        allPushBazarOrInternet.clear();

        pushIconAddresses.clear();
    }

    /**
     * Left empty, so start requests trigger no work. All work begins from the thread started in
     * onCreate.
     */
    @Override
    public void onStart(android.content.Intent intent, int startId) {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
