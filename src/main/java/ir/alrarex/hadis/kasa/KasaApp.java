/*
 * Holds process-wide statics read by the activities, receivers and tasks. Constants and switches
 * take their values when the class loads. onCreate fills the context-based fields, so these stay
 * null for any code that runs before it.
 */
package ir.alrarex.hadis.kasa;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import java.util.ArrayList;

/**
 * The app's global holder: the front activity, the main-thread handler, the product constants and
 * the content switches. Named in the manifest, so onCreate runs before any activity or the service.
 */
public class KasaApp extends Application {

    /**
     * Read by listeners such as the home ad listeners to start activities and show toasts on the
     * screen in front.
     */
    public static Activity currentActivity;
    /**
     * Bound to the main looper, so runnables posted from worker threads, as LevelAdPlayLoop does,
     * run on the UI thread.
     */
    public static Handler mainHandler;
    public static Context appContext;
    public static LayoutInflater layoutInflater;
    public static AlarmManager dailyAlarmManager;
    public static ArrayList<TextRow> textRows;

    // Product constants. Any store name other than "myket" means Bazaar.
    public static String storeName = "bazaar";
    public static String hadithTitle = "کاسا";
    public static String learningButtonText = "آموزش";
    public static String adTag = "تبلیغات";
    public static String presentTitle = "موضوعات را به ترتیب مطالعه کنید";
    public static String titleDrawableName = "orange_title";
    public static String bellSoundName = "empty";
    public static String adZoneId = "kasa-banner-zone";
    public static String adAppKey = "kasa-adplay-key";
    public static String adPlayPackageName = "ir.alrarex.hadis.kasa";
    public static String pendingUpdateUrl = "kasa-iab-public-key";
    public static String shareMessage = "این برنامه را ببینید:";
    public static String ownPackageName = "ir.alrarex.hadis.kasa";
    public static String postUrlOverride;

    // Subjects: cumulative upper bounds of the three levels; subjects 1..freeSubjectLimit are free.
    public static int levelOneSize = 3;
    public static int levelTwoSize = 6;
    public static int levelThreeSize = 8;
    /**
     * Upper bound of the subject numbers Favorites scans; equal to levelThreeSize here.
     */
    public static int subjectCount = 8;
    /**
     * With 5, subjects 4 and 5 of level two are free and 6 onwards need the full version.
     */
    public static int freeSubjectLimit = 5;

    // Content switches.
    public static boolean isNightMode = true;
    public static boolean isOffline = true;
    public static boolean isFirstRun = true;
    public static boolean isDirty = true;
    public static boolean isFirstLaunch;
    public static boolean isTestMode = true;
    public static boolean isSoundOn = true;
    public static boolean isAlarmSet = true;
    public static boolean isAdEnabled = true;
    public static boolean isFavoritesOn = true;
    public static boolean isSearchOn = true;
    public static boolean isCatalogOn = true;
    public static boolean isSubscribed = true;
    public static boolean isLockedApp = true;
    public static boolean isBannerVisible = true;
    public static boolean isShareVisible = true;
    public static boolean isFavoriteVisible = true;
    public static boolean isSeekBarVisible = true;
    public static boolean isUpgraded = true;
    public static boolean isNetworkOn = true;
    public static boolean isBannerShown = true;
    public static boolean adsEnabled;

    // Debug switches: fast polling and a replacement poll url.
    public static boolean fastPolling;
    public static boolean usePostUrlOverride;

    public static OnCompleteListener firstListener;
    public static OnCompleteListener secondListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // getMainLooper ties the handler to the UI thread whichever thread later posts to it.
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = getApplicationContext();
        layoutInflater = LayoutInflater.from(appContext);
        dailyAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        textRows = new ArrayList<>();
    }
}
