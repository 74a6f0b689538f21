/*
 * Serves as a shared base activity that loads ad libraries, animations and click sounds, reads a
 * remote JSON config into static fields and preferences, and turns the config's push entries into
 * system notifications or a dialog activity. onCreate sets KasaApp.currentActivity, opens the
 * "Prefs" store and then runs its init steps in a fixed order. Home polling starts only when the
 * running activity's class is named HomePage, and it runs on a background ServerPollTask thread.
 * parseServerConfig copies serverConfig into statics and prefs. schedulePushes then filters each
 * per-package and all-package entry by time windows, install age, carrier and screen state before
 * calling showNotification. Nearly all state lives in static fields and one shared
 * SharedPreferences editor, so every instance of the class sees the same values.
 */
package ir.alrarex.hadis.kasa;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RemoteViews;

import ir.garnoRen.plugin.adPlay;
import ir.adad.client.Adad;
import ir.priraro.sdk.MagnetInterstitialAd;
import ir.priraro.sdk.MagnetMobileBannerAd;
import ir.priraro.sdk.MagnetSDK;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Behavior is switched on the runtime class name through getSimpleName(), with HomePage, Catalog,
 * activityLevel and SupportMe each tested somewhere below. Renaming such a class changes what runs
 * for it, and the compiler gives no warning.
 */
public class MainActivity extends Activity {

	/**
	 * These counts and hour windows are filled by parseServerConfig. The window bounds are
	 * compared against hoursSinceEpoch from updateTime, so they must use the same hour scale. For
	 * example, a start of H and an end of H+24 cover one day.
	 */
	public static int allPushCount, repeatBannerClick, bannerStartTime,
			bannerEndTime, firstBannerClick, bannerInstallDiff,
			allRepeatBannerClick, allBannerStartTime, allBannerEndTime,
			firstDialogCount, firstDialogShowAfter, pushCount,
			packageFirstBannerClick, packageEnterCounterTime, allPushStartTime,
			allPushEndTime, allEnterCounterTime, freeCountFromServer,
			subjectCount;

	/**
	 * A config key that is absent leaves the previous value in place, because each read is caught
	 * separately. On a fresh process that previous value is the Java default, false.
	 */
	public static boolean allBannerClickOn, allPushOn, allPushTimeOn,
			pushOn, packageBannerClickOn, packageTimeNotificationOn,
			allSleepBeforePush, allPushSound, magnetBannerOn, magnetVideoOn, ideaDialogOn,
			freeFromServer;

	/**
	 * parseServerConfig mirrors these into prefs. tryShowAdPlay reads the prefs copies, so the
	 * values survive a restart before the next poll.
	 */
	public static int adPlayShowDiff, adPlayShowAfter, adPlayInstallDiff;
	/**
	 * inForeground is true from onResume until an onPause that happens while
	 * ActivityPush.screenLocked is false. schedulePushes uses it to decide whether a push may
	 * appear. adShown is set by the adPlay callback and makes tryShowAdPlay refuse any further
	 * call in this process.
	 */
	public static boolean adShown, fullAdShowed, adLoaded, inForeground,
			ideaDialogShown, ideaDialogShow, ideaPending;
	/**
	 * Like pushInstallDiff below, this is read from the config. pushInstallDiff is added to the
	 * stored install hour before pushes are allowed.
	 */
	public static int fullAdDiff;
	public static int pushInstallDiff;

	/**
	 * Must be non-null before parseServerConfig or schedulePushes runs, because both read it
	 * without a null check.
	 */
	public static JSONObject serverConfig;
	/**
	 * adPlayVideoText and adPlayVideoButton start with built-in defaults. They are replaced, and
	 * also written to prefs, only when the config carries the matching keys.
	 */
	public static String firstDialogText, firstDialogButton, serverAddress,
			otherAppPackage, ideaDialogText, ideaDialogButton, appPackageName,
			firstDialogIcon, advImageLink1, advImageLink2, advDataIntent,
			advPackageIntent, firstDialogData, firstDialogPackage,
			adPlayVideoText = "\u0645\u06cc\u062e\u0627\u06cc\u062f \u06cc\u06a9 \u062a\u0628\u0644\u06cc\u063a \u0633\u0631\u06af\u0631\u0645 \u06a9\u0646\u0646\u062f\u0647 \u0628\u0628\u06cc\u0646\u06cc\u062f",
			adPlayVideoButton = "\u0628\u0627\u0634\u0647", firstDialogSound;
	/**
	 * These are set from config keys in parseServerConfig. Only adPlayVideo and adPlayVideoForced
	 * are also persisted to prefs.
	 */
	public static boolean advOn, advAction, adPlayVideo, adPlayVideoForced,
			outDialogShown, shareDialogShown;

	public static String pendingTextOne, pendingTextTwo, pendingTextThree,
			pendingTextFour, toastMessage, shareDialogText,
			shareDialogButton, shareDescription, shareIcon, shareSound,
			outDialogText, outDialogButton, outDialogIcon, outDialogData,
			outDialogPackage, outDialogSound;

	/**
	 * These share and exit dialog switches are filled by parseServerConfig and are not persisted.
	 */
	public static boolean shareDialogOn, outDialogOn, outDialogForce;
	/**
	 * The minStay values are raw config integers with no clamping applied. advSleep, toastLength
	 * and the dialog counts are copied the same way.
	 */
	public static int advSleep, pushCounter, toastLength,
			shareDialogCount, shareDialogShowAfter, outDialogShowAfter,
			minStayAdPlay, minStayFullAd, minStayEnterDialog, minStayOutDialog;

	/**
	 * Set once in initPreferences. Every method writes through this single editor, so any commit()
	 * also writes puts left pending by other methods.
	 */
	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;

	/**
	 * These callbacks are static, so each new activity's onCreate replaces the previous instance's
	 * callbacks.
	 */
	public static ResultCallback catalogSaver;
	public static SoundCallback clickSoundPlayer;

	/**
	 * These are refreshed only by updateTime. Methods that compare times call it first so they see
	 * the current minute.
	 */
	public static Calendar now;
	public static int millisecond, second, minute, hour, dayOfMonth, month,
			year, minutesSinceEpoch, hoursSinceEpoch;

	public static String pollResponse;
	/**
	 * pushReleaseCode keeps 11 until the config supplies codeForRealeasTimePushe.
	 */
	public static int pushSleepTime,currentFirstClick,currentRepeatClick,pushReleaseCode=11;

	/**
	 * Fixed once per class load. (int)(Math.random() * 100) yields a value from 0 to 99 inclusive.
	 */
	public static final int randomCode = (int) (Math.random() * 100);
	/**
	 * The per-package push lists are parallel: index i-1 in each holds field i of the same config
	 * entry. All of them are emptied at the start of every schedulePushes run.
	 */
	public static ArrayList<String> pushTitles = new ArrayList<String>();
	public static ArrayList<String> pushDescriptions = new ArrayList<String>();

	public static ArrayList<String> pushPackages = new ArrayList<String>();
	public static ArrayList<Integer> pushCounters = new ArrayList<Integer>();
	public static ArrayList<Boolean> pushDeleted = new ArrayList<Boolean>();
	public static ArrayList<Integer> pushStartTimes = new ArrayList<Integer>();
	public static ArrayList<Integer> pushEndTimes = new ArrayList<Integer>();
	public static ArrayList<Boolean> pushBazaarFlags = new ArrayList<Boolean>();

	/**
	 * The all-package lists are parallel in the same way. pushIconAddresses is filled by both
	 * loops, so after a run it holds the per-package addresses first and the all-package ones
	 * after them.
	 */
	public static ArrayList<String> allPushTitles = new ArrayList<String>();
	public static ArrayList<String> allPushDescriptions = new ArrayList<String>();
	public static ArrayList<String> allPushPackages = new ArrayList<String>();
	public static ArrayList<String> pushIconAddresses = new ArrayList<String>();
	public static ArrayList<Integer> allPushCounters = new ArrayList<Integer>();
	public static ArrayList<Boolean> allPushDeleted = new ArrayList<Boolean>();
	public static ArrayList<Integer> allPushStartTimes = new ArrayList<Integer>();
	public static ArrayList<Integer> allPushEndTimes = new ArrayList<Integer>();
	public static ArrayList<Boolean> allPushBazaarFlags = new ArrayList<Boolean>();

	/**
	 * These are assigned in initAdClient and stay null until then. onActivityResult and onDestroy
	 * check pushManager for null before using it.
	 */
	com.c.d pushManager;
	com.c.o bannerManager;
	com.c.m dialogManager;

	/**
	 * pushManager must already have been created by initAdClient. The response is passed on
	 * together with a RequestCallback bound to this activity.
	 */
	private void showResult(com.c.r response) {
		pushManager.a(response, new RequestCallback(this));
	}

	// Accessors for the helper classes: the methods they reach are private.
	static void showResult(MainActivity host, com.c.r response) {
		host.showResult(response);
	}

	static void applyServerConfig(MainActivity host) {
		host.updateBannerTimes();
	}

	static void showAdPlayIfDue(MainActivity host) {
		host.tryShowAdPlay();
	}

	/**
	 * Returns true only when the idea button was never pressed, ideaPending is false and the
	 * ideaRquiest flag is unset; any one of these makes it false. The result is also stored in
	 * ideaDialogShow for other readers.
	 */
	public static boolean shouldShowIdea() {
		if (!prefs.getBoolean("ideaDialogButtonPresed", false)
				&& (!ideaPending) && !prefs.getBoolean("ideaRquiest", false))
			ideaDialogShow = true;
		else
			ideaDialogShow = false;
		return ideaDialogShow;
	}

	/**
	 * Persists the press, so shouldShowIdea returns false on every later run. commit() writes
	 * synchronously.
	 */
	public static void markIdeaDialogPressed() {
		ideaDialogShown = true;
		prefsEditor.putBoolean("ideaDialogButtonPresed", true);
		prefsEditor.commit();
	}

	/**
	 * Captures the current local time once, so that all the fields describe the same instant. The
	 * two flat counters are derived from those fields.
	 */
	public static void updateTime() {
		now = Calendar.getInstance();
		millisecond = now.get(Calendar.MILLISECOND);
		second = now.get(Calendar.SECOND);
		minute = now.get(Calendar.MINUTE);
		hour = now.get(Calendar.HOUR_OF_DAY);
		dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so adding one gives months 1 to 12.
		month = now.get(Calendar.MONTH) + 1;
		year = now.get(Calendar.YEAR);

		// Counts minutes using a 365-day year (525600), a 30-day month (43200) and a 1440-minute
		// day. For example, moving from 10:30 to 12:15 on the same day raises the value by 105.
		// Stored timestamps such as OutTime and subMinuteFinallPush use this same scale.
		minutesSinceEpoch = year * 525600 + month * 43200 + dayOfMonth * 1440 + hour * 60 + minute;
		// Counts hours on the same flat calendar: 8760 per year, 720 per month, 24 per day. Each
		// server hour window and install-age check in this class compares against this value.
		hoursSinceEpoch = year * 8760 + month * 720 + dayOfMonth * 24 + hour;
	}

	/**
	 * Shows the adPlay video at most once per stored install. That requires network, the
	 * adPlayVideo pref, enough app entries, no ad already shown, and not being the full version.
	 * It also needs both the show-gap minutes and the install-age hours to have passed. Because
	 * the last test requires magnet_video_On to be false, the OR earlier in the condition reduces
	 * to adPlayVideo being true.
	 */
	private void tryShowAdPlay() {
		updateTime();
		if (!prefs.getBoolean("adplayInCalledOnce", false)
				&& isNetworkAvailable()
				&& (prefs.getBoolean("adPlayVideo", false) || prefs
						.getBoolean("magnet_video_On", false))
				&& prefs.getInt("enterNumber", 0) >= prefs.getInt(
						"adPlayShowAfter", 0)
				&& !adShown
				&& minutesSinceEpoch >= prefs.getInt("subMinuteFinallAdPlayShow", 0)
						+ prefs.getInt("adPlayDiferencShowTime", 0)
				&& !prefs.getBoolean("fullVerjen", false)
				&& hoursSinceEpoch >= prefs.getInt("subHourInstall", 0)
						+ prefs.getInt("adPlayDeferencTimeOfInstall", 0)
				&& !prefs.getBoolean("magnet_video_On", false)) {
			// The once-flag is committed before initAdPlay runs, so a failure inside the init
			// still blocks every later attempt.
			prefsEditor.putBoolean("adplayInCalledOnce", true);
			prefsEditor.commit();
			initAdPlay();
		}

	}

	/**
	 * Must run after initPreferences, because it reads fullVerjen from prefs. It also needs
	 * KasaApp.currentActivity to be set, since the Magnet objects are built against it.
	 */
	private void initAds() {
		Adad.initialize(getApplicationContext());

		MagnetSDK.initialize(KasaApp.currentActivity);
		bannerAd = MagnetMobileBannerAd.create(KasaApp.currentActivity); // create an
																	// instance
																	// of the
																	// banner
																	// ad
		interstitialAd = MagnetInterstitialAd.create(KasaApp.currentActivity);

		// The interstitial starts loading right away for the configured zone, so it can be ready
		// before it is needed.
		interstitialAd.load(KasaApp.adZoneId);
		MagnetSDK.getSettings().setTestMode(false);

		// Banners are disabled only when fullVerjen is true. If the free limit equals the subject
		// count and fullVerjen is false, they are enabled. Every remaining case also reaches the
		// final else and enables them.
		if (KasaApp.freeSubjectLimit == KasaApp.subjectCount && !prefs.getBoolean("fullVerjen",false)) 
			Adad.enableBannerAds();
		else if(prefs.getBoolean("fullVerjen",false) )
			Adad.disableBannerAds();
			else
				Adad.enableBannerAds();
		
		
	}

	/**
	 * Returns at once on any activity whose class is not named HomePage, so the other subclasses
	 * never poll.
	 */
	private void startHomeTasks() {
		if (!getClass().getSimpleName().equals("HomePage"))
			return;
		// This clears both final banner flags before each home poll. Later reads default to true
		// only when a key is absent, so after this they read false until the poll sets them again.
		resetBannerFlags();
		// Loading the stored free limits before the poll thread starts means KasaApp holds the
		// last known values even if the poll fails.
		loadFreeState();

		// The poll runs on its own thread so that network work stays off the UI thread.
		Thread updateThread = new Thread(new ServerPollTask(this));
		updateThread.start();
	}

	private void resetBannerFlags() {
		prefsEditor.putBoolean("finall_magnet_Baner_On", false);
		prefsEditor.putBoolean("finall_clickYab_Baner_On_for_new_app", false);
		prefsEditor.commit();
	}

	/**
	 * Publishes the enter-counter time to prefs, then sets currentFirstClick and
	 * currentRepeatClick from the config statics. parseServerConfig must have run first, or the
	 * statics still hold their previous values.
	 */
	private void updateBannerTimes() {
		// A value of zero or more from the all-apps config wins. A negative value, such as -1,
		// falls back to the package-specific time.
		if (allEnterCounterTime >= 0)
			prefsEditor.putInt("timeForCunterEnterAbane", allEnterCounterTime);
		else
			prefsEditor.putInt("timeForCunterEnterAbane",
					packageEnterCounterTime);
		prefsEditor.commit();

		updateTime();

		// Both per-app and all-apps switches must be on, and the current hour must lie inside the
		// all-apps window and inside the package window. Either window alone is not enough.
		if (packageBannerClickOn
				&& allBannerClickOn
				&& hoursSinceEpoch >= allBannerStartTime
				&& hoursSinceEpoch <= allBannerEndTime
				&& hoursSinceEpoch >= bannerStartTime
				&& hoursSinceEpoch <= bannerEndTime) {
			// The all-apps first-click value is used when positive. For example, firstBannerClick
			// 0 with packageFirstBannerClick 3 gives 3.
			if (firstBannerClick > 0)
				currentFirstClick = firstBannerClick;
			else
				currentFirstClick = packageFirstBannerClick;

			// allRepeatBannerClick is preferred here when positive, and repeatBannerClick is the
			// fallback.
			if (allRepeatBannerClick > 0)
				currentRepeatClick = allRepeatBannerClick;
			else
				currentRepeatClick = repeatBannerClick;

		} else {
			// Outside the windows, or with a switch off, both counts are forced to zero.
			currentFirstClick = 0;
			currentRepeatClick = 0;
		}

	}

	private void initCatalogSaver() {

		// The saver is stored statically, so the most recently created activity owns it.
		catalogSaver = new CatalogSaver(this);
	}

	private void initPreferences() {

		// Every read and write of prefs depends on this, so it has to run before initAds and the
		// other init steps in onCreate.
		prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		prefsEditor = prefs.edit();

	}

	private void checkCatalogAd() {

		// The ad client starts when either of two things holds. The first is that the free limit
		// differs from the subject count. The second is that night mode is on with a store name
		// other than the one literal compared. In both cases the activity must be Catalog,
		// activityLevel or SupportMe, and the iAmOwner flag must be unset.
		if ((KasaApp.freeSubjectLimit != KasaApp.subjectCount || (KasaApp.isNightMode && !KasaApp.storeName
						.equals("myket")))
						&& (getClass().getSimpleName().equals("Catalog")
								|| getClass().getSimpleName().equals(
										"activityLevel") || getClass()
								.getSimpleName().equals("SupportMe"))
						&& !prefs.getBoolean("iAmOwner", false))
			initAdClient();
	}

	private void initClickSoundPlayer() {

		// Stored statically, so later activities replace the player created here.
		clickSoundPlayer = new ClickSoundPlayer(this);

	}

	/**
	 * These sound players are released in onDestroy. Each may be null, because MediaPlayer.create
	 * returns null when it fails.
	 */
	MediaPlayer buttonClickSound;
	MediaPlayer programStartSound;
	MediaPlayer listClickSound;

	/**
	 * Loads every animation and the three click sounds against KasaApp.currentActivity. onCreate
	 * sets that field first, so this must stay after that assignment.
	 */
	private void loadAnimations() {
		middleToUpAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.midlle_to_up);
		leftToRightAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.left_to_right);
		rightToLeftAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.right_to_left);
		vibrateAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.vibre);
		alphaVisibleLowAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.alpha_visi_to_vi_lo);
		alphaInvisibleLowAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.alpha_invisi_to_in_lo);
		alphaVisibleToInvisibleAnim = AnimationUtils.loadAnimation(
				KasaApp.currentActivity, R.anim.alpha_visi_to_in);
		alphaInvisibleToVisibleAnim = AnimationUtils.loadAnimation(
				KasaApp.currentActivity, R.anim.alpha_invisi_to_vi);
		otherAppShineAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.other_aplication_shine);
		dialogComeAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.dilog_come);

		listDownToUpAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.lst_down_to_up);
		listDownToUpAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.lst_down_to_up);
		goneToVisibleAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.gone_to_visible);
		visibleToGoneAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.visi_to_gone_lightly);
		goneToVisibleSlowAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.gone_to_visible1_very_slow);
		goneToVisibleInfiniteAnim = AnimationUtils.loadAnimation(
				KasaApp.currentActivity, R.anim.gone_to_visible2_very_slow_infinit);
		visibleToGoneInfiniteAnim = AnimationUtils.loadAnimation(
				KasaApp.currentActivity, R.anim.visible_to_gone_slow_infinit);
		advVisibleInfiniteAnim = AnimationUtils.loadAnimation(KasaApp.currentActivity,
				R.anim.adv_visi_ti_invisi_infini);
		advInvisibleInfiniteAnim = AnimationUtils.loadAnimation(
				KasaApp.currentActivity, R.anim.adv_invisi_ti_visi_infini);

		listClickSound = MediaPlayer.create(KasaApp.currentActivity,
				R.raw.list_view_clicked);
		programStartSound = MediaPlayer.create(KasaApp.currentActivity,
				R.raw.program_started);
		buttonClickSound = MediaPlayer.create(KasaApp.currentActivity,
				R.raw.btn_clicked);
		// The first list sound is released and replaced by a fresh instance, so only the second
		// one stays referenced. The release call is skipped when create returned null.
		if (listClickSound != null)
			listClickSound.release();
		listClickSound = MediaPlayer.create(KasaApp.currentActivity,
				R.raw.list_view_clicked);
	}

	Animation rightToLeftAnim;
	Animation leftToRightAnim;
	Animation middleToUpAnim;
	Animation alphaVisibleLowAnim;
	Animation alphaInvisibleToVisibleAnim;
	Animation alphaInvisibleLowAnim;
	Animation alphaVisibleToInvisibleAnim;
	Animation otherAppShineAnim;
	Animation vibrateAnim;
	Animation dialogComeAnim;
	Animation listDownToUpAnim;
	Animation goneToVisibleAnim;
	Animation visibleToGoneAnim;
	Animation goneToVisibleSlowAnim;
	Animation goneToVisibleInfiniteAnim;
	Animation visibleToGoneInfiniteAnim;
	Animation advVisibleInfiniteAnim;
	Animation advInvisibleInfiniteAnim;

	MagnetMobileBannerAd bannerAd;
	MagnetInterstitialAd interstitialAd;

	/**
	 * Runs only from checkCatalogAd. It builds the three handlers around the pending update URL
	 * from KasaApp and then hands pushManager a SyncCallback bound to this activity.
	 */
	private void initAdClient() {
		String pendingUrl = KasaApp.pendingUpdateUrl;
		pushManager = new com.c.d(this, pendingUrl);

		bannerManager = new FullVersionCallback(this);

		dialogManager = new PurchaseResultHandler(this);

		pushManager.a(new SyncCallback(this));
	}

	/**
	 * Performs a blocking HTTP fetch, so it must be called off the UI thread. Returns null when
	 * the URL is malformed, the connection or read fails, or BitmapFactory cannot decode the
	 * stream.
	 */
	public Bitmap downloadBitmap(String URL) {
		URL url = null;
		HttpURLConnection connect = null;
		InputStream is = null;
		Bitmap userIconBmp = null;
		try {
			url = new URL(URL);
			connect = (HttpURLConnection) url.openConnection();
			connect.setDoInput(true);
			connect.connect();
			is = connect.getInputStream();

			// decodeStream returns null for data it cannot decode, and that null is returned
			// unchanged.
			userIconBmp = BitmapFactory.decodeStream(is);
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Also closes the stream when the read fails part way.
			if (connect != null)
				connect.disconnect();
		}
		return userIconBmp;
	}

	/**
	 * Posts the name and value pair on a new PostParamTask thread and returns at once without
	 * waiting for the result.
	 */
	public void sendEvent(String package_Name, String values) {

		Thread updateThread = new Thread(new PostParamTask(this, package_Name,
				values));
		updateThread.start();
	}

	/**
	 * Handles two modes. With setPusheOrCrat true, it builds or cancels a system notification and
	 * stores its id under a per-slot pref key. With setPusheOrCrat false, it opens ActivityPush
	 * after a delay. forPackage chooses between the forPackeg and forAll key prefixes, and
	 * forSaveCanceledState gives the slot number. A later call with canceled set looks up the
	 * stored id to remove that exact notification.
	 */
	@SuppressWarnings("deprecation")
	public void showNotification(final String description, final String title,
			final String packageName, final String notificationSound,
			boolean markeAzar, boolean soundOn, boolean light, String iconUrl,
			int showTitleSize, int showDescriptionSize, String titleColor,
			String description_Color, String colorName, boolean setPusheOrCrat,
			String btnName, boolean directOnMarket, boolean nstyle,
			String data_Intent, String package_Intent, boolean bigNotification,
			String bigTitle, String bigDescription1, String bigDescription2,
			int bigPriority, String bigPictureName, boolean canceled,
			int forSaveCanceledState, boolean forPackage, boolean cancellAll,
			boolean recivedInAllTimePhoneState, boolean open_Close,
			int sleepTime, String toastMessage, int toastLength, String veryfyStr) {
		
		Intent intent2;
		// With open_Close set, the tap reopens this app through ActivityLogo, and the market and
		// link handling below is skipped.
		if (open_Close)
			intent2 = new Intent(this, ActivityLogo.class);
		else {
			// markeAzar selects a store-details link for packageName, limited to the store app's
			// package. Otherwise packageName is treated as a web link.
			if (markeAzar) {
				intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("bazaar://details?id=" + packageName));
				intent2.setPackage("com.farsitel.bazaar");
			} else {
				intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse(packageName.substring(0, 3).equals(
						"www") ? "http://" + packageName : packageName));
			}
			// Any package_Intent of three or more characters overrides both the data and the
			// target package chosen above. package_Intent must be non-null.
			if (package_Intent.length() >= 3) {
				intent2.setData(Uri.parse(data_Intent));
				intent2.setPackage(package_Intent);
			}
		}
		// Picks a drawable from icon_push1 to icon_push4. For example, a random value of 0.6 gives
		// 2.4, which truncates to 2 and becomes 3, so icon_push3 is used.
		int iconNumber = (int) (Math.random() * 4) + 1;
		int icon = getResources().getIdentifier("icon_push" + String.valueOf(iconNumber), "drawable",getPackageName());

		if (setPusheOrCrat) {
			// The id is the current time in milliseconds, truncated to int. Saving it under the
			// slot key lets a later cancel call for the same slot find it.
			int notificationId = (int) System.currentTimeMillis();
			if (!canceled) {
				if (forPackage)
					prefsEditor.putInt("forPackegcanceled_"
							+ String.valueOf(forSaveCanceledState), notificationId);
				else
					prefsEditor.putInt("forAllcanceled_"
							+ String.valueOf(forSaveCanceledState), notificationId);

				prefsEditor.commit();
			}

			// SDK 16 or higher plus the big flag takes the Builder path. The SDK 11 test is
			// already implied by the first one. Every other case falls to the legacy Notification
			// constructor below.
			if (Build.VERSION.SDK_INT >= 16 && bigNotification
					&& Build.VERSION.SDK_INT >= 11) {
				NotificationManager bignotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				// Either cancel flag skips building and goes to the cancel branch. cancellAll
				// takes priority over canceling a single slot.
				if (!canceled && !cancellAll) {
					RemoteViews contentView = null;
					if (nstyle)
						contentView = new RemoteViews(getPackageName(),
								R.layout.custom_notification_full);
					else
						contentView = new RemoteViews(getPackageName(),
								R.layout.custom_notification);

					// getIdentifier returns 0 when no color resource has that name, so colorName
					// must name an existing color resource.
					contentView
							.setImageViewResource(
									R.id.imgWall,
									getResources()
											.getIdentifier(colorName, "color",
													getPackageName()));
					// Color.parseColor throws IllegalArgumentException for unparseable strings, so
					// the config colors must be in a format it accepts, such as #RRGGBB.
					contentView.setTextColor(R.id.title,
							Color.parseColor(titleColor));
					contentView.setTextColor(R.id.text,
							Color.parseColor(description_Color));
					if (Build.VERSION.SDK_INT >= 16) {
						contentView.setTextViewTextSize(R.id.title,
								TypedValue.COMPLEX_UNIT_SP, showTitleSize);
						contentView.setTextViewTextSize(R.id.text,
								TypedValue.COMPLEX_UNIT_SP,
								showDescriptionSize);
					}
					contentView.setTextViewText(R.id.title, title);
					contentView.setTextViewText(R.id.text, description);

					Notification.Builder builder = null;
					if (Build.VERSION.SDK_INT >= 11)
						builder = new Notification.Builder(getApplicationContext());

					// Titles, priority and ticker are set only on SDK 17 and above. On SDK 16 the
					// builder receives just the small icon.
					if (Build.VERSION.SDK_INT >= 17)
						builder.setContentTitle(bigTitle)
								.setContentText(bigDescription1)
								.setSubText(bigDescription2)
								.setAutoCancel(true).setPriority(bigPriority)
								.setAutoCancel(true)
								.setTicker(title + "....");

					int smallIconId = getResources().getIdentifier(
							"small_for_big_noti", "drawable", getPackageName());

					if (Build.VERSION.SDK_INT >= 11)
						builder.setSmallIcon(smallIconId);

					if (Build.VERSION.SDK_INT >= 17)
						builder.setShowWhen(false);

					final Notification[] notifications = new Notification[1];

					// Image loading and posting are handed to a background thread, so this method
					// returns without waiting for the network.
					Thread observer = new Thread(
							new ActivityBigPictureNotificationTask(this, iconUrl,
									bigPictureName, contentView, builder, icon,
									notifications, builder, intent2, title,description, light, soundOn,
									bignotificationManager, notificationId));

					observer.start();

				} else {
					// cancelAll removes every notification of this app. Otherwise the id saved
					// earlier for this slot is canceled; a slot with no saved id reads 0.
					if (cancellAll)
						bignotificationManager.cancelAll();
					else {
						if (forPackage)
							bignotificationManager.cancel(prefs.getInt(
									"forPackegcanceled_"
											+ String.valueOf(forSaveCanceledState),
									0));
						else
							bignotificationManager.cancel(prefs.getInt(
									"forAllcanceled_"
											+ String.valueOf(forSaveCanceledState),
									0));
					}
				}
			} else {
				// The legacy path is used below SDK 16 or when the big flag is off. It builds a
				// Notification directly with the same custom layout.
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

				if (!canceled && !cancellAll) {
					Notification rootNotification = new Notification(icon, title
							+ "....", System.currentTimeMillis());
					RemoteViews contentView = null;
					if (nstyle)
						contentView = new RemoteViews(getPackageName(),
								R.layout.custom_notification_full);
					else
						contentView = new RemoteViews(getPackageName(),
								R.layout.custom_notification);
					contentView
							.setImageViewResource(
									R.id.imgWall,
									getResources()
											.getIdentifier(colorName, "color",
													getPackageName()));
					contentView.setTextColor(R.id.title,
							Color.parseColor(titleColor));
					contentView.setTextColor(R.id.text,
							Color.parseColor(description_Color));
					if (Build.VERSION.SDK_INT >= 16) {
						contentView.setTextViewTextSize(R.id.title,
								TypedValue.COMPLEX_UNIT_SP, showTitleSize);
						contentView.setTextViewTextSize(R.id.text,
								TypedValue.COMPLEX_UNIT_SP,
								showDescriptionSize);
					}
					contentView.setTextViewText(R.id.title, title);
					contentView.setTextViewText(R.id.text, description);
					// Plain assignment sets FLAG_AUTO_CANCEL as the only flag, so the notification
					// disappears when tapped.
					rootNotification.flags = Notification.FLAG_AUTO_CANCEL;
					rootNotification.setLatestEventInfo(this, title,
							description, PendingIntent.getActivity(this, 0,
									intent2, 0));
					// The custom RemoteViews replaces the standard content view set by
					// setLatestEventInfo just above.
					rootNotification.contentView = contentView;

					Thread observer = new Thread(new NotificationImageTask(
							this, iconUrl, contentView, icon, light,
							rootNotification, soundOn, notificationManager,
							notificationId));
					observer.start();

				} else {
					if (cancellAll)
						notificationManager.cancelAll();
					else {
						if (forPackage)
							notificationManager.cancel(prefs.getInt(
									"forPackegcanceled_"
											+ String.valueOf(forSaveCanceledState),
									0));
						else
							notificationManager.cancel(prefs.getInt(
									"forAllcanceled_"
											+ String.valueOf(forSaveCanceledState),
									0));

					}
				}
			}
		} else {
			// Dialog mode: nothing is shown when either cancel flag is set. The extra keys below
			// must match the names ActivityPush reads.
			if (!canceled && !cancellAll) {
				Intent dialogIntent = new Intent(this, ActivityPush.class);

				dialogIntent.putExtra("PushIconAddress", iconUrl);

				dialogIntent.putExtra("title", title);

				dialogIntent.putExtra("message",description);

				dialogIntent.putExtra("titleColor", titleColor);

				dialogIntent.putExtra("descriptionColor",description_Color);

				dialogIntent.putExtra("btnDialog",btnName);

				dialogIntent.putExtra("appPackageName",packageName);

				dialogIntent.putExtra("SoundOn", soundOn);

				dialogIntent.putExtra("BazarOrInternet", markeAzar);

				dialogIntent.putExtra("titleSize",showTitleSize);

				dialogIntent.putExtra("descriptionSize",showDescriptionSize);

				dialogIntent.putExtra("Direct", directOnMarket);

				dialogIntent.putExtra("ALL_Sound_pussh_boolean",allPushSound);

				dialogIntent.putExtra("setDataIntent", data_Intent);

				dialogIntent.putExtra("setPackageIntent",package_Intent);

				dialogIntent.putExtra("receivedInEveryPhonState",recivedInAllTimePhoneState);

				dialogIntent.putExtra("receivedInEveryPhonState",recivedInAllTimePhoneState);

				dialogIntent.putExtra("receivedInEveryPhonState",recivedInAllTimePhoneState);

				// toast shown with the push
				dialogIntent.putExtra("toatsPm", toastMessage);

				dialogIntent.putExtra("toatsPmLenght", toastLength);

				dialogIntent.putExtra("securityOfPackage",veryfyStr);

				// NEW_TASK lets the dialog open in its own task. This matters because push entries
				// are usually chosen while inForeground is false.
				dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// The start waits on a separate thread for sleepTime, which schedulePushes takes
				// from the entry's diferencWithotherpushMs value.
				Thread observer = new Thread(new DelayedStartTask(this,
						sleepTime, dialogIntent));

				observer.start();
			}
		}
	}

	/**
	 * Records adPlayInit before calling into the SDK, then registers a callback that runs when the
	 * user acts on the ad.
	 */
	public void initAdPlay() {
		prefsEditor.putBoolean("adPlayInit", true);
		prefsEditor.commit();

		adPlay.init(KasaApp.currentActivity, KasaApp.adAppKey, KasaApp.adPlayPackageName,new adPlay.InterstitialAdCallback() {
				@SuppressWarnings("static-access")
				public void onAction() {
					// Setting adShown blocks tryShowAdPlay for the rest of the process. Setting
					// Administry true lets schedulePushes skip its install-age gate, and makes
					// onResume start home tasks.
					adShown = true;

					prefsEditor
							.putBoolean("OneTimeAdministry", false);
					prefsEditor.putBoolean("Administry", true);
					prefsEditor.commit();
				}
			});
	}

	public boolean silentMode = false;

	/**
	 * Treats vibrate mode the same as silent. Any ringer mode other than the three listed leaves
	 * silentMode unchanged.
	 */
	public void checkSilentMode() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_NORMAL:
			silentMode = false;
			break;
		case AudioManager.RINGER_MODE_SILENT:
			silentMode = true;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			silentMode = true;
			break;
		}

	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is offered to pushManager only after initAdClient has created it. If
		// pushManager reports the result as handled, the method stops here.
		if (pushManager != null && pushManager.a(requestCode, resultCode, data))
			return;
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs the setup steps in a fixed order, because each depends on the ones before it:
	 * currentActivity, then prefs, then ads, animations, sounds and the idea flag. Home polling
	 * starts last, only when the admin and store flags allow.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first, because initAds, loadAnimations and the service start all use
		// KasaApp.currentActivity as their context.
		KasaApp.currentActivity = this;
		appPackageName = getApplicationContext().getPackageName();

		Intent intentAlarm = new Intent(getApplicationContext(),AlarmReceiver.class);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent for AlarmReceiver, so each
		// onCreate resets the schedule instead of stacking alarms.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),0, intentAlarm,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Calendar calendar = Calendar.getInstance();
		// Repeats every 86,400,000 ms (24 hours), with the first trigger at the current time.
		// KasaApp.dailyAlarmManager must already be set.
		KasaApp.dailyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), 1000 * 60 * 60 * 24,pendingIntent);

		startService(new Intent(KasaApp.currentActivity, MyService.class));
		initPreferences();
		initAds();
		loadAnimations();
		checkSilentMode();
		initClickSoundPlayer();
		checkCatalogAd();
		initCatalogSaver();
		shouldShowIdea();
		updateTime();

		// Home tasks start here only when OneTimeAdministry is false. onResume starts them when
		// either admin flag is true. Neither path runs when I_am_bazaar is set.
		if (!prefs.getBoolean("OneTimeAdministry", false)
				&& !prefs.getBoolean("I_am_bazaar", false))
			startHomeTasks();
		// Offline starts turn the idea dialog off. A later parseServerConfig sets it again from
		// the config.
		if (!isNetworkAvailable())
			ideaDialogOn = false;

	}

	/**
	 * Empties every push list, including the shared icon list. This keeps each refill in
	 * schedulePushes aligned so that index i-1 matches entry i.
	 */
	protected void clearPushLists() {
		pushTitles.clear();
		pushDescriptions.clear();
		pushPackages.clear();
		pushCounters.clear();
		pushDeleted.clear();
		pushStartTimes.clear();
		pushEndTimes.clear();
		pushBazaarFlags.clear();
		allPushTitles.clear();
		allPushDescriptions.clear();
		allPushPackages.clear();
		allPushCounters.clear();
		allPushDeleted.clear();
		allPushStartTimes.clear();
		allPushEndTimes.clear();
		allPushBazaarFlags.clear();
		pushIconAddresses.clear();
	}

	/**
	 * Copies each config key in its own try block. A missing or mistyped key therefore prints a
	 * stack trace and leaves that static at its previous value, while the other keys still load.
	 * Some values are mirrored into prefs so that later runs can read them before the next poll.
	 */
	protected void parseServerConfig() {

		try {
			toastMessage = serverConfig.getString("toast_F_Pm");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			toastLength = serverConfig.getInt("toast_F_Pm_lenght");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			allPushOn = serverConfig.getBoolean("ALL.Push.Notification.ON");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			allPushCount = serverConfig.getInt("ALL_numberOfPushNotification");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			allPushTimeOn = serverConfig
					.getBoolean("ALL.Notification.Acording.time.ON");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			allPushStartTime = serverConfig
					.getInt("ALL.startTimePermitionPushNotification");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			allPushEndTime = serverConfig
					.getInt("ALL.endTimePermitionPushNotification");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// pushSleepTime keeps the raw value, but the stored copy is capped at 7,200,000 ms,
			// which is two hours. For example, 9,000,000 is stored as 7,200,000, and 5,000 is
			// stored unchanged.
			pushSleepTime = serverConfig.getInt("ALL.timeForSleepPush");
			if (pushSleepTime >= 60 * 60 * 2 * 1000)
				prefsEditor.putInt("ALL_timeForSleepPush", 60 * 60 * 2 * 1000);
			else
				prefsEditor.putInt("ALL_timeForSleepPush", pushSleepTime);

			prefsEditor.commit();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			allSleepBeforePush = serverConfig.getBoolean("ALL.sleepBeforPushe");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			allPushSound = serverConfig.getBoolean("ALL_Sound_pussh_boolean");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			allBannerClickOn = serverConfig.getBoolean("ALL.clickBanerOn");
		} catch (JSONException e1) {

			e1.printStackTrace();
		}

		try {
			bannerInstallDiff = serverConfig
					.getInt("BanerDiferencTimeOfInstall");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			firstBannerClick = serverConfig.getInt("ALL.firstClickBaner");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			allRepeatBannerClick = serverConfig
					.getInt("ALL.repeatBanerClick");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			allBannerStartTime = serverConfig
					.getInt("ALL.startTimeBanerOrderByInternet");
		} catch (JSONException e1) {

			e1.printStackTrace();
		}
		try {
			allBannerEndTime = serverConfig
					.getInt("ALL.EndTimeBanerOrderByInternet");
		} catch (JSONException e1) {

			e1.printStackTrace();
		}

		try {
			allEnterCounterTime = serverConfig
					.getInt("ALL.timeForCunterEnterAbane");
		} catch (JSONException e1) {

			e1.printStackTrace();
		}

		try {
			firstDialogText = serverConfig.getString("txt_dialog_first_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			firstDialogButton = serverConfig
					.getString("button_of_txt_dialog_first_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			otherAppPackage = serverConfig
					.getString("other_application_packageName");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			firstDialogCount = serverConfig
					.getInt("number_of_txt_dialog_firstshow");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			firstDialogShowAfter = serverConfig
					.getInt("Show_after_txt_dialog_firstshow");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			firstDialogIcon = serverConfig.getString("icon_first_dialog_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			firstDialogData = serverConfig.getString("DialogDataIntent");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			firstDialogPackage = serverConfig.getString("PackageIntent");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			firstDialogSound = serverConfig.getString("first_dialog_Sound");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			ideaDialogText = serverConfig
					.getString("txt_dialog_idea_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			ideaDialogButton = serverConfig
					.getString("button_of_txt_dialog_idea_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// Reset before the read, so a missing ideaDialog key leaves the dialog off instead of
			// keeping an older value.
			ideaDialogOn = false;
			ideaDialogOn = serverConfig.getBoolean("ideaDialog");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// These keys are prefixed with this app's package name, so each app reads only its own
			// entries from a shared config.
			freeFromServer = serverConfig.getBoolean(getApplication().getPackageName()+".freeFromServer");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			freeCountFromServer = serverConfig.getInt(getApplication().getPackageName()+".numberOfFreeComeFromeServer");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			packageTimeNotificationOn = serverConfig
					.getBoolean(getApplication().getPackageName()
							+ ".NotificationAcordingTimeON");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			packageEnterCounterTime = serverConfig.getInt(getApplication()
					.getPackageName() + ".timeForCunterEnterAbane");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			packageBannerClickOn = serverConfig.getBoolean(getApplication()
					.getPackageName() + ".clickBanerOn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			packageFirstBannerClick = serverConfig.getInt(getApplication()
					.getPackageName() + ".firstClickBaner");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			repeatBannerClick = serverConfig.getInt(getApplication()
					.getPackageName() + ".repeatBanerClick");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			bannerStartTime = serverConfig.getInt(getApplication()
					.getPackageName() + ".startTimeBanerOrderByInternet");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			bannerEndTime = serverConfig.getInt(getApplication()
					.getPackageName() + ".EndTimeBanerOrderByInternet");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			pushOn = serverConfig.getBoolean(getApplication().getPackageName()
					+ ".PushNotificationON");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			pushCount = serverConfig.getInt(getApplication().getPackageName()
					+ ".numberOfPushNotification");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			serverAddress = serverConfig.getString(getApplication()
					.getPackageName() + ".AdresOfServer");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			subjectCount = serverConfig.getInt(getApplication()
					.getPackageName() + ".Subjects_total_number_level1");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			advOn = serverConfig.getBoolean("AdvMineOn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			advImageLink1 = serverConfig.getString("imgAdvLink1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			advImageLink2 = serverConfig.getString("imgAdvLink2");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			advDataIntent = serverConfig.getString("AdvDataIntent");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			advPackageIntent = serverConfig.getString("AdvPackageIntent");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			advSleep = serverConfig.getInt("AdvSleep");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			advAction = serverConfig.getBoolean("AdvACTION");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			adPlayVideo = serverConfig.getBoolean("adPlayVideo");
			// Mirrored to prefs because tryShowAdPlay reads the pref, not this static.
			if (adPlayVideo)
				prefsEditor.putBoolean("adPlayVideo", true);
			else
				prefsEditor.putBoolean("adPlayVideo", false);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			adPlayVideoForced = serverConfig.getBoolean("adPlayVideoForc");
			if (adPlayVideoForced)
				prefsEditor.putBoolean("adPlayVideoForc", true);
			else
				prefsEditor.putBoolean("adPlayVideoForc", false);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			adPlayVideoText = serverConfig.getString("adPlayVideopTxt");
			prefsEditor.putString("adPlayVideopTxt", adPlayVideoText);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			adPlayShowDiff = serverConfig.getInt("adPlayDiferencShowTime");
			prefsEditor.putInt("adPlayDiferencShowTime", adPlayShowDiff);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			adPlayShowAfter = serverConfig.getInt("adPlayShowAfter");
			prefsEditor.putInt("adPlayShowAfter", adPlayShowAfter);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			adPlayInstallDiff = serverConfig
					.getInt("adPlayDeferencTimeOfInstall");
			prefsEditor.putInt("adPlayDeferencTimeOfInstall",
					adPlayInstallDiff);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			adPlayVideoButton = serverConfig.getString("adPlayVideoButton");
			prefsEditor.putString("adPlayVideoButton", adPlayVideoButton);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			fullAdShowed = serverConfig.getBoolean("fullAdadShowed");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			fullAdDiff = serverConfig.getInt("deferencTimefullAdad");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			pushInstallDiff = serverConfig.getInt("deferencTimePushToInstall");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {

			// Stores the version filter and the install-hour window. If any of the three keys is
			// missing, the rest of this block is skipped.
			prefsEditor.putString("verjenOfFozoolPush",
					serverConfig.getString("verjenOfFozoolPush"));
			prefsEditor.putInt("startTimeOfFozulPush",
					serverConfig.getInt("startTimeOfFozulPush"));
			prefsEditor.putInt("entdTimeOfFozoolPush",
					serverConfig.getInt("entdTimeOfFozoolPush"));
			prefsEditor.commit();

			try {
				// Runs only when the version filter contains this build's versionName or the word
				// free, and the stored install hour lies between the start and end values.
				if ((prefs.getString("verjenOfFozoolPush", null)
						.contains(getPackageManager().getPackageInfo(
								getPackageName(), 0).versionName) || prefs
						.getString("verjenOfFozoolPush", null)
						.contains("free"))
						&& prefs.getInt("subHourInstall", 0) >= prefs.getInt(
								"startTimeOfFozulPush", 0)
						&& prefs.getInt("subHourInstall", 0) <= prefs
								.getInt("entdTimeOfFozoolPush", 0)) {
					// When the stored switch was off, the sent-once flag is cleared. This way the
					// event is reported again after each off-to-on change.
					if (!prefs.getBoolean("onOrOfFozoolPushFromServer", false))
						prefsEditor.putBoolean("sayTaleToServer", false);

					prefsEditor.putBoolean("onOrOfFozoolPushFromServer",
							serverConfig
									.getBoolean("onOrOfFozoolPushFromServer"));
					prefsEditor.commit();

					// Trace: the switch goes off to on, so the flag clears, the switch is stored
					// as true, the event is sent and the flag is set. On the next poll with the
					// switch still on, the flag is already set and nothing is sent.
					if (prefs.getBoolean("onOrOfFozoolPushFromServer", false)
							&& !prefs.getBoolean("sayTaleToServer", false)) {
						sendEvent(
								"FozoolPushGetInTale",
								getPackageManager().getPackageInfo(
										getPackageName(), 0).versionName);
						prefsEditor.putBoolean("sayTaleToServer", true);
						prefsEditor.commit();
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			pushReleaseCode = serverConfig.getInt(
					"codeForRealeasTimePushe");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//////////////////////// for magnet///////////////////////////////
		try {
			// When this is true, tryShowAdPlay never shows the adPlay video.
			magnetVideoOn = serverConfig.getBoolean("magnet_video_On");
			if (magnetVideoOn)
				prefsEditor.putBoolean("magnet_video_On", true);
			else
				prefsEditor.putBoolean("magnet_video_On", false);
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			magnetBannerOn = serverConfig.getBoolean("magnet_Baner_On");
			if (magnetBannerOn){
				prefsEditor.putBoolean("magnet_Baner_On", true);
				prefsEditor.commit();}
			else{
				prefsEditor.putBoolean("magnet_Baner_On", false);
				prefsEditor.commit();}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		/////////////////////////////update dialog///////////////////////
		try {
			prefsEditor.putBoolean("updateDialog",serverConfig.getBoolean("updateDialog"));
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		////////////////////////////on another banner/////////////////////
		try {
			// The value is stored under a shorter pref key than the config key it is read from.
			prefsEditor.putBoolean("clickYab_Baner_On",serverConfig.getBoolean("clickYab_Baner_On_for_new_app"));
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			prefsEditor.putBoolean("secondHemaytaActivity",serverConfig.getBoolean("secondHemaytaActivity"));
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		try {
			// These restore the final banner flags that resetBannerFlags cleared before the poll.
			// A missing key leaves the flag false.
			prefsEditor.putBoolean("finall_magnet_Baner_On",serverConfig.getBoolean("fi_mag_On_e1"));
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			prefsEditor.putBoolean("finall_clickYab_Baner_On_for_new_app",serverConfig.getBoolean("fi_clickY_On_e1"));
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			prefsEditor.putBoolean("finall_adad_On_for_new_app_e1",serverConfig.getBoolean("fi_adad_e1"));
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		/////////////////////////////////////idea dialog on/////////////////////
		try {
			prefsEditor.putBoolean("idea_on",serverConfig.getBoolean("idea_on"));
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		//////////////////////////////// share dialog ///////////////////////
		try {
			// The share dialog settings below are kept in statics only and are not written to
			// prefs.
			shareDialogOn = serverConfig.getBoolean("share_Dialog_on_e");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			shareDialogText = serverConfig
					.getString("share_txt_dialog_first_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			shareDialogButton = serverConfig
					.getString("share_button_of_txt_dialog_first_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			shareDialogCount = serverConfig
					.getInt("share_number_of_txt_dialog_firstshow");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			shareDialogShowAfter = serverConfig
					.getInt("share_Show_after_txt_dialog_firstshow");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			shareDescription = serverConfig
					.getString("share_description_to_share");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			shareIcon = serverConfig.getString("share_icon_first_dialog_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			shareSound = serverConfig.getString("share_first_dialog_Sound");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		//////////////////////////////////////////// out Dialog/////////////////////
		try {
			// The exit dialog settings are read the same way: each key has its own catch, and none
			// is persisted.
			outDialogOn = serverConfig.getBoolean("Out_dialog_On");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			outDialogText = serverConfig.getString("txt_dialog_Out_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			outDialogButton = serverConfig
					.getString("button_of_txt_dialog_Out_show");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			outDialogIcon = serverConfig.getString("icon_Out_dialog_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			outDialogData = serverConfig.getString("Out_DialogDataIntent");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			outDialogPackage = serverConfig.getString("Out_PackageIntent");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			outDialogSound = serverConfig.getString("Out_dialog_Sound");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			outDialogForce = serverConfig.getBoolean("Out_dialog_Force");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			outDialogShowAfter = serverConfig
					.getInt("Out_dialog_show_after");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		

		// The minimum-stay thresholds are copied as raw integers, with no clamping.
		try {
			minStayEnterDialog = serverConfig
					.getInt("MinStayForEnterDialog");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			minStayOutDialog = serverConfig
					.getInt("MinStayForOutDialog");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			minStayAdPlay = serverConfig
					.getInt("MinStayForAdplay");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			minStayFullAd = serverConfig
					.getInt("MinStayForFullAdv");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Rebuilds both push lists from serverConfig and shows each entry whose conditions all hold.
	 * parseServerConfig must have run first, because the global switches, windows and
	 * pushInstallDiff come from the statics it fills.
	 */
	public void schedulePushes() {

		updateTime();

		// Repeats the enter-counter rule from updateBannerTimes: a non-negative all-apps value
		// wins, otherwise the package value is used.
		if (allEnterCounterTime >= 0)
			prefsEditor.putInt("timeForCunterEnterAbane", allEnterCounterTime);
		else
			prefsEditor.putInt("timeForCunterEnterAbane",
					packageEnterCounterTime);
		prefsEditor.commit();

		clearPushLists();

		// **********************push for my application*************************
		if (pushOn && allPushOn) {
			try {
				int count = serverConfig.getInt(getApplication()
						.getPackageName() + ".numberOfPushNotification");
				// Entries are numbered from 1 in the config keys, so list lookups use i-1.
				for (int i = 1; i <= count; i++) {
					pushTitles.add(serverConfig.getString(getApplication()
							.getPackageName() + ".titleNotification" + i));
					pushDescriptions.add(serverConfig.getString(getApplication()
							.getPackageName() + ".Description" + i));
					pushPackages.add(serverConfig.getString(getApplication()
							.getPackageName() + ".packegNotification" + i));
					pushCounters.add(serverConfig.getInt(getApplication()
							.getPackageName() + ".counter" + i));
					pushDeleted.add(serverConfig.getBoolean(getApplication()
							.getPackageName() + ".delet" + i));
					pushStartTimes.add(serverConfig.getInt(getApplication()
							.getPackageName() + ".startTime" + i));
					pushEndTimes.add(serverConfig.getInt(getApplication()
							.getPackageName() + ".EndTime" + i));
					pushBazaarFlags.add(serverConfig.getBoolean(getApplication()
							.getPackageName() + ".BazarOrInternet" + i));

					pushIconAddresses.add(serverConfig.getString(getApplication().getPackageName() + ".PushIconAddress"+ i));

					// Screen state is read again for every entry, because showing earlier entries
					// can take time.
					PowerManager myPM = (PowerManager) getSystemService(Context.POWER_SERVICE);
					boolean isScreenOn = myPM.isScreenOn();
					// A NameNotFoundException skips only this entry. A JSONException from any key
					// ends the whole loop, because it is caught outside.
					try {
						// Every test must pass: current hour inside both windows; entry not
						// deleted or set to reopen; not already shown with this package and
						// counter unless canceling; allowed screen and foreground state; install
						// age or an admin flag; version and carrier filters; recent call hour when
						// a gap is set; full-version, entry-count and stay thresholds.
						if (hoursSinceEpoch >= pushStartTimes.get(i - 1)
								&& hoursSinceEpoch <= pushEndTimes.get(i - 1)
								&& hoursSinceEpoch >= allPushStartTime
								&& hoursSinceEpoch <= allPushEndTime
								&& (!pushDeleted.get(i - 1) || serverConfig.getBoolean(getApplication().getPackageName() + ".Open_close_soft" + i))
								&& (!prefs.getString("forPackeg_" + String.valueOf(i),"empty").equals(pushPackages.get(i - 1)+ String.valueOf(pushCounters.get(i - 1))) 
										|| serverConfig.getBoolean(getApplication().getPackageName() + ".canceled_e" + i)
										|| serverConfig.getBoolean("cancellAllNotification_e"))
								&& (serverConfig.getBoolean(getApplication().getPackageName() + ".pushOrDialog" + i)
										|| ((!isScreenOn || serverConfig.getBoolean(getApplication().getPackageName()+ ".receivedInEveryPhonState" + i)) && !inForeground && !serverConfig.getBoolean(getApplication().getPackageName() + ".receivedInOnlyScreanON"+ i)) 
										|| (isScreenOn && !inForeground && serverConfig.getBoolean(getApplication().getPackageName()+ ".receivedInOnlyScreanON"+ i)))
										&& ((hoursSinceEpoch >= prefs.getInt("subHourInstall", 0)+ pushInstallDiff && !prefs.getBoolean("fozoolOfPush",false) && !prefs.getBoolean("onOrOfFozoolPushFromServer",false)) 
												|| prefs.getBoolean("Administry", false) || 
										(prefs.getBoolean("OneTimeAdministry",false) && !prefs.getBoolean("fozoolOfPush",false) && !prefs.getBoolean("onOrOfFozoolPushFromServer", false)))
										
										&& (serverConfig.getString(getApplication().getPackageName() + ".verjenCanGet_e" + i).contains("free") || serverConfig.getString(getApplication().getPackageName() + ".verjenCanGet_e" + i).contains(getPackageManager().getPackageInfo(getPackageName(), 0).versionName))
										&& (prefs.getString("operatorName",null)!=null && prefs.getString("operatorName",null).length()>0 && !prefs.getString("operatorName",null).contains("Android") && (serverConfig.getString(getApplication().getPackageName()+ ".operatorNameCanGetPush_e" + i).contains(prefs.getString("operatorName",null)) || serverConfig.getString(getApplication().getPackageName() + ".operatorNameCanGetPush_e" + i).contains("free")))
										&& ((prefs.getInt("finallCallHour",0)>=hoursSinceEpoch - serverConfig.getInt(getApplication().getPackageName() + ".diferencFinallCallHour" + i)) 
												||(serverConfig.getInt(getApplication().getPackageName() + ".diferencFinallCallHour" + i)==0))
										&& ((!prefs.getBoolean("fullVerjen",false)) || (serverConfig.getBoolean("fullVerjenGetPush")))
										&& (prefs.getInt("enterNumber", 0)>=serverConfig.getInt("notificationAfterEnter"))
										&& (prefs.getInt("maxStayInSoft", 0)>=serverConfig.getInt("MinStayForNotification")))	 {
										
									// Only a real show, not a cancel, records package plus counter
									// for the slot. For example, package x.y with counter 3 stores
									// x.y3, which blocks the same entry on later runs until the
									// counter changes.
									if (!serverConfig.getBoolean(getApplication().getPackageName() + ".canceled_e" + i)
											&& !serverConfig.getBoolean("cancellAllNotification_e")) {
										prefsEditor.putString("forPackeg_" + String.valueOf(i), pushPackages.get(i - 1)+ String.valueOf(pushCounters.get(i - 1)));
										prefsEditor.commit();
									}
									// The sound is fixed to gold and forPackage is true, so
									// showNotification uses the forPackegcanceled prefix with slot
									// i.
									showNotification(
											pushDescriptions.get(i - 1),
											pushTitles.get(i - 1),
											pushPackages.get(i - 1),
											"gold",
											pushBazaarFlags.get(i - 1),
											serverConfig.getBoolean(getApplication()
													.getPackageName()
													+ ".SoundOn" + i),
											serverConfig.getBoolean(getApplication()
													.getPackageName()
													+ ".Light" + i),
											serverConfig.getString(getApplication().getPackageName()
														+ ".PushIconAddress" + i),
											serverConfig.getInt(getApplication()
													.getPackageName()
													+ ".titleSize" + i),
											serverConfig.getInt(getApplication()
													.getPackageName()
													+ ".descriptionSize" + i),
											serverConfig.getString(getApplication()
													.getPackageName()
													+ ".titleColor" + i),
											serverConfig.getString(getApplication()
													.getPackageName()
													+ ".descriptionColor" + i),
											serverConfig.getString(getApplication()
															.getPackageName()
															+ ".pushBackgrounColorName"+ i),
											serverConfig.getBoolean(getApplication()
															.getPackageName()
															+ ".pushOrDialog" + i),
											serverConfig.getString(getApplication()
															.getPackageName()
															+ ".btnDialog" + i),
											serverConfig.getBoolean(getApplication()
																	.getPackageName()
																	+ ".Direct"+ i),
											serverConfig.getBoolean(getApplication()
																	.getPackageName()
																	+ ".fullPicture"+ i),
											serverConfig.getString(getApplication()
																	.getPackageName()
																	+ ".setDataIntent"+ i),
											serverConfig.getString(getApplication()
																	.getPackageName()
																	+ ".setPackageIntent"+ i),
											serverConfig.getBoolean(getApplication()
																	.getPackageName()
																	+ ".BigNotification"+ i),
											serverConfig.getString(getApplication()
																	.getPackageName()
																	+ ".BigtitleNotification"+ i),
											serverConfig.getString(getApplication()
																	.getPackageName()
																	+ ".BigDescription1"+ i),
											serverConfig.getString(getApplication()
																	.getPackageName()
																	+ ".BigDescription2"+ i),
											serverConfig.getInt(getApplication()
																	.getPackageName()
																	+ ".BigPriority"+ i),
											serverConfig.getString(getApplication()
																	.getPackageName()
																	+ ".BigPictureName"+ i),
											serverConfig.getBoolean(getApplication().getPackageName()+ ".canceled_e"+ i),
											i,
											true,
											serverConfig.getBoolean("cancellAllNotification_e"),
											serverConfig.getBoolean(getApplication().getPackageName()+ ".receivedInEveryPhonState" + i),
											serverConfig.getBoolean(getApplication().getPackageName()+ ".Open_close_soft"+ i),
											serverConfig.getInt(getApplication().getPackageName()+ ".diferencWithotherpushMs"+ i),
											serverConfig.getString(getApplication()
													.getPackageName()+ ".toatsPm" +  i),
											serverConfig.getInt(getApplication()
													.getPackageName()+ ".toatsPmLenght" +  i),
													
													serverConfig.getString(getApplication()
															.getPackageName()+ ".securityOfPackage" +  i)
											
											
											);

									// After a real show, the one-time admin flag is cleared and
									// the minute of this push is saved. The package is also
									// reported through sendEvent.
									if (!serverConfig.getBoolean(getApplication().getPackageName()+ ".canceled_e"+ i)
											&& !serverConfig.getBoolean("cancellAllNotification_e")) {
										prefsEditor.putBoolean("OneTimeAdministry", false);
										prefsEditor.putInt("subMinuteFinallPush", minutesSinceEpoch);
										prefsEditor.commit();
										sendEvent("getPush", pushPackages.get(i - 1));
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

		// ************************all package push*************************
		if (allPushOn && pushOn) {
			int count;
			try {
				count = serverConfig.getInt("ALL_numberOfPushNotification");
				// This loop has no inner try. Any missing key, including the carrier or version
				// keys, stops all remaining all-package entries.
				for (int i = 1; i <= count; i++) {
					allPushTitles.add(serverConfig.getString("ALL.titleNotification"+ i));
					allPushDescriptions.add(serverConfig.getString("ALL.Description" + i));
					allPushPackages.add(serverConfig.getString("ALL.packegNotification"+ i));
					allPushCounters.add(serverConfig.getInt("ALL.counter" + i));
					allPushDeleted.add(serverConfig.getBoolean("ALL.delet" + i));
					allPushStartTimes.add(serverConfig.getInt("ALL.startTime"+ i));
					allPushEndTimes.add(serverConfig.getInt("ALL.EndTime" + i));
					allPushBazaarFlags.add(serverConfig
							.getBoolean("ALL.BazarOrInternet" + i));

					pushIconAddresses.add(serverConfig.getString("ALL.PushIconAddress"+ i));

					PowerManager myPM = (PowerManager) getSystemService(Context.POWER_SERVICE);
					boolean isScreenOn = myPM.isScreenOn();

					// Uses the same tests as the per-package loop but with ALL keys, the forAll
					// slot prefix, and no version filter.
					if (hoursSinceEpoch >= allPushStartTimes.get(i - 1)
							&& hoursSinceEpoch <= allPushEndTimes.get(i - 1)
							&& hoursSinceEpoch >= allPushStartTime
							&& hoursSinceEpoch <= allPushEndTime
							&& (!allPushDeleted.get(i - 1) || serverConfig.getBoolean("ALL.Open_close_soft" + i))
							
							&&(!prefs.getString("forAll_" + String.valueOf(i),"empty").equals(allPushPackages.get(i - 1)+ String.valueOf(allPushCounters.get(i - 1))) 
									|| serverConfig.getBoolean("ALL.canceled_e" + i)
									|| serverConfig.getBoolean("cancellAllNotification_e"))
									&& (serverConfig.getBoolean("ALL.pushOrDialog" + i)
											|| ((!isScreenOn || serverConfig.getBoolean("ALL.receivedInEveryPhonState"+ i)) && !inForeground && !serverConfig.getBoolean("ALL.receivedInOnlyScreanON" + i)) 
											|| (isScreenOn && !inForeground && serverConfig.getBoolean("ALL.receivedInOnlyScreanON" + i)))
									&& ((hoursSinceEpoch >= prefs.getInt("subHourInstall", 0)
											+ pushInstallDiff && !prefs.getBoolean("fozoolOfPush",false) && !prefs.getBoolean("onOrOfFozoolPushFromServer",false)) 
												|| prefs.getBoolean("Administry", false) || (prefs.getBoolean("OneTimeAdministry",false)
												&& !prefs.getBoolean("fozoolOfPush",false) 
												&& !prefs.getBoolean("onOrOfFozoolPushFromServer",false)))
													
													&& (prefs.getString("operatorName",null)!=null 
													&& prefs.getString("operatorName",null).length()>0 
													&& !prefs.getString("operatorName",null).contains("Android")
												&& (serverConfig.getString("ALL.operatorNameCanGetPush_e" + i).contains(prefs.getString("operatorName",null))
												|| serverConfig.getString("ALL.operatorNameCanGetPush_e" + i).contains("free"))
											)
											
											&& ((prefs.getInt("finallCallHour",0)>=hoursSinceEpoch - serverConfig.getInt("ALL.diferencFinallCallHour" + i)) 
													||(serverConfig.getInt("ALL.diferencFinallCallHour" + i)==0))
													
												&&
												((!prefs.getBoolean("fullVerjen",false)) 
														|| (serverConfig.getBoolean("fullVerjenGetPush")))
												
												&& (prefs.getInt("enterNumber", 0)>=serverConfig.getInt("notificationAfterEnter"))
												&& (prefs.getInt("maxStayInSoft", 0)>=serverConfig.getInt("MinStayForNotification")))
												
												
										 {
												
										// The slot is recorded even when the entry names this app
										// and is then skipped below, so that entry stays blocked
										// for the same counter.
										if (!serverConfig.getBoolean("ALL.canceled_e" + i)
												&& !serverConfig.getBoolean("cancellAllNotification_e")) {
											prefsEditor.putString("forAll_" + String.valueOf(i), allPushPackages.get(i - 1)+ String.valueOf(allPushCounters.get(i - 1)));
											prefsEditor.commit();
										}
										// Entries that point at this app's own package are never
										// shown from the all-package list.
										if (!getApplication().getPackageName().equals(serverConfig.getString("ALL.packegNotification"+ i))) {
											showNotification(allPushDescriptions.get(i - 1),
															 allPushTitles.get(i - 1),
															 allPushPackages.get(i - 1),
															 "gold",
												allPushBazaarFlags.get(i - 1),
												serverConfig.getBoolean("ALL.SoundOn" + i),
												serverConfig.getBoolean("ALL.Light" + i),
												serverConfig.getString("ALL.PushIconAddress" + i),
												serverConfig.getInt("ALL.titleSize"+ i),
												serverConfig.getInt("ALL.descriptionSize"+ i),
												serverConfig.getString("ALL.titleColor"+ i),
												serverConfig.getString("ALL.descriptionColor"+ i),
												serverConfig.getString("ALL.pushBackgrounColorName"+ i),
												serverConfig.getBoolean("ALL.pushOrDialog" + i),
												serverConfig.getString("ALL.btnDialog"+ i),
												serverConfig.getBoolean("ALL.Direct" + i),
												serverConfig.getBoolean("ALL.fullPicture"+ i),
												serverConfig.getString("ALL.setDataIntent" + i),
												serverConfig.getString("ALL.setPackageIntent"+ i),
												serverConfig.getBoolean("ALL.BigNotification"+ i),
												serverConfig.getString("ALL.BigtitleNotification"+ i),
												serverConfig.getString("ALL.BigDescription1"+ i),
												serverConfig.getString("ALL.BigDescription2"+ i),
												serverConfig.getInt("ALL.BigPriority" + i),
												serverConfig.getString("ALL.BigPictureName"+ i),
												serverConfig.getBoolean("ALL.canceled_e" + i), i, false, serverConfig.getBoolean("cancellAllNotification_e"),
												serverConfig.getBoolean("ALL.receivedInEveryPhonState" + i),
												serverConfig.getBoolean("ALL.Open_close_soft"+ i),
												serverConfig.getInt("ALL.diferencWithotherpushMs"+ i),
												serverConfig.getString("ALL.toatsPm" +  i),
												serverConfig.getInt("ALL.toatsPmLenght" +  i),
												
												serverConfig.getString("ALL.securityOfPackage" +  i));

											// A real all-package show updates the same admin flag
											// and last-push minute as the per-package loop.
											if (!serverConfig.getBoolean("ALL.canceled_e"+ i)
												&& !serverConfig.getBoolean("cancellAllNotification_e")) {
												prefsEditor.putBoolean("OneTimeAdministry",false);
												prefsEditor.putInt("subMinuteFinallPush", minutesSinceEpoch);
												prefsEditor.commit();
												sendEvent("getPush", allPushPackages.get(i - 1));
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
	 * Releases the three sound players. When ads were enabled, it also calls pushManager.a() and
	 * clears the shared flag so the next activity starts fresh.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		for (MediaPlayer sound : new MediaPlayer[] {listClickSound, programStartSound, buttonClickSound})
			if (sound != null)
				sound.release();
		if (KasaApp.adsEnabled) {
			if (pushManager != null)
				pushManager.a();
			pushManager = null;
			KasaApp.adsEnabled = false;
		}
	}

	/**
	 * Persists the free count, the free flag and the subject total. Non-positive numbers are
	 * stored as 0, which loadFreeState treats as unset.
	 */
	public void saveFreeCounts() {
		if (freeCountFromServer > 0) {
			prefsEditor.putInt("numberOfFreeFromeServer",
					freeCountFromServer);
			prefsEditor.commit();
		} else {
			prefsEditor.putInt("numberOfFreeFromeServer",0);
			prefsEditor.commit();
		}

		if (freeFromServer) {
			// This put has no commit of its own, but the commit in the subject branch below writes
			// it through the shared editor.
			prefsEditor.putBoolean("freeFromeServer", true);
		} else if (!prefs.getBoolean("fullVerjen", false)) {
			prefsEditor.putBoolean("freeFromeServer", false);
			prefsEditor.commit();
		} else {
			prefsEditor.putBoolean("freeFromeServer", true);
			prefsEditor.commit();
		}

		if (subjectCount > 0) {
			prefsEditor.putInt("Subjects_total_number_level1",subjectCount);
			prefsEditor.commit();
		} else {
			prefsEditor.putInt("Subjects_total_number_level1",0);
			prefsEditor.commit();
		}
	}

	/**
	 * Applies the stored limits to KasaApp only when at least one of them is set. For example,
	 * with a subject total of 40, a free count of 10 and the flag off, levelOneSize becomes 40 and
	 * freeSubjectLimit becomes 10. With the flag on, freeSubjectLimit becomes 40.
	 */
	public void loadFreeState() {
		if (prefs.getInt("numberOfFreeFromeServer",0)>0
				|| prefs.getBoolean("freeFromeServer",false)
				|| prefs.getInt("Subjects_total_number_level1", 0) > 0) {
			if (prefs.getInt("Subjects_total_number_level1", 0) > 0){
				KasaApp.levelOneSize = prefs.getInt("Subjects_total_number_level1",0);
				// subjectCount only ever grows here; a smaller stored total leaves it unchanged.
				if(KasaApp.levelOneSize > KasaApp.subjectCount)
					KasaApp.subjectCount = KasaApp.levelOneSize ;
			}
			if (prefs.getInt("numberOfFreeFromeServer",0)>0)
				KasaApp.freeSubjectLimit = prefs.getInt("numberOfFreeFromeServer",0);

			// The free flag overrides the count. If no subject total was stored, the limit takes
			// whatever levelOneSize KasaApp already held.
			if (prefs.getBoolean("freeFromeServer",false))
				KasaApp.freeSubjectLimit = KasaApp.levelOneSize;
			else if (prefs.getInt("numberOfFreeFromeServer",0)>0)
				KasaApp.freeSubjectLimit = prefs.getInt("numberOfFreeFromeServer",0);
		}

	}

	@Override
	protected void onStop() {
		updateTime();
		// Saves the leave time on the minute scale from updateTime, so it can be compared with
		// other stored minute values.
		prefsEditor.putInt("OutTime", minutesSinceEpoch);
		prefsEditor.commit();
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// While ActivityPush has the screen locked, the app still counts as foreground, so
		// schedulePushes keeps holding back screen-dependent pushes.
		if (ActivityPush.screenLocked == false) {
			inForeground = false;
		}
	}

	@Override
	protected void onResume() {
		// Each resumed activity becomes the shared context used by the ad and animation code.
		KasaApp.currentActivity = this;
		inForeground = true;

		if (ActivityPush.screenLocked == false)
			ideaDialogShown = false;
		// Home tasks run on every resume while either admin flag is set, unless the store flag
		// I_am_bazaar is set.
		if (prefs.getBoolean("OneTimeAdministry", false)
				|| prefs.getBoolean("Administry", false))
			if (!prefs.getBoolean("I_am_bazaar", false))
				startHomeTasks();
		
		// The flag is cleared first, so that turning the LCDLight setting off takes effect. The
		// setting defaults to on when the key is absent.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (prefs.getBoolean("LCDLight", true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onResume();
	}

	/**
	 * Returns true whenever an active network object exists. It does not check whether that
	 * network is connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}
	
	public boolean isInitialized = false;;

}
