/*
 * Runs the home screen: onCreate records entry timing in shared preferences, binds views and click
 * listeners, prepares ads and sends one-time analytics events, and onResume rechecks banner
 * returns, the rating prompt and interstitial readiness each time the screen comes back.
 * Background Runnables built with a reference to this activity do the delayed work, and they share
 * state with it through fields, static flags and persisted preference keys. Back presses choose
 * between finishing, a configured exit action or dialog, a full-screen ad, and a plain exit
 * dialog. Once a full ad has started or closed, fullAdClosed makes the next resume finish the
 * activity.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.clickyab.ClickYabFullAd;
import com.clickyab.ClickYabFullAdListener;

import ir.garnoRen.plugin.adPlay;
import ir.adad.client.Adad;
import ir.adad.client.Banner;
import ir.adad.client.InterstitialAdListener;

public class HomePage extends MainActivity {

    Button learningButton;
    Button favoritesButton;
    Button otherAppButton;
    Button settingsButton;
    Button shareButton;
    Button aboutButton;
    TextView adText;
    TextView appNameText;
    LinearLayout bannerLayout;
    LinearLayout backgroundLayout;
    LinearLayout buttonLayout;
    RelativeLayout wallLayout;
    ImageView starImage;
    ImageView adImage1;
    ImageView adImage2;
    public static String packageName;
    public static boolean ideaPromptRunning;
    LinearLayout adadContainer;
    ScrollView scrollView;
    public static boolean pendingExit;
    Banner adadBanner;
    /**
     * These three are rebuilt in initListeners on every onCreate, each with a reference to the
     * newest instance; being static, other classes can reach them without holding this activity.
     */
    public static OnCompleteListener installCountChecker;
    public static OnCompleteListener dialogScheduler;
    public static OnCompleteListener imageLoadStarter;
    LinearLayout adadLayout;
    LinearLayout magnetLayout;
    FrameLayout mobileBannerFrame;
    LinearLayout clickYabLayout;
    /**
     * Set when the support screen is launched or a button sound plays; handleBannerClick skips
     * counting the next return while it is set and then clears it.
     */
    boolean supportPending;
    /**
     * Counts the resumes that follow a shown banner; only the value 1 triggers the click handling,
     * so later returns do nothing.
     */
    int bannerClickCount;
    int bannerShowCount;
    int fullAdCount;
    int outDialogCount;
    /**
     * Set by the ClickYab close callback and by the full-ad branch of onBackPressed; onResume
     * finishes the activity while it is true, and it also keeps a second full ad from starting.
     */
    boolean fullAdClosed;
    boolean fullAdShown;
    Dialog outDialog;
    boolean bannerShown;
    /**
     * Set only by showBanner, so handleBannerClick counts returns only after the banner has
     * actually been swapped in.
     */
    boolean bannerWasShown;
    boolean bannerLoaded;
    boolean exitDialogShown;
    boolean fullAdReady;
    boolean clickYabReceived;
    boolean activityVisible = true;
    boolean bannerClicked;
    public static boolean adClicked;
    int clickCount;
    int magnetBannerHeight;
    int adadBannerHeight;
    Intent launchIntent;
    ClickYabFullAd clickYabFullAd;


   /**
    * The thread is always built but only started when the application reports that the banner is
    * shown; otherwise nothing runs.
    */
   public void startDelayedAnimation() {
        Thread delayThread = new Thread(new DelayedAnimationStarter(this));
        if (KasaApp.isBannerShown) {
            delayThread.start();
        }
    }

    /**
     * This and the next two methods each start a fresh background thread with a Runnable that
     * holds this activity, so their work runs off the UI thread.
     */
    public void showStartDialog() {
        new Thread(new ShowStartDialogRunnable(this)).start();
    }

    public void showPromoDialog() {
        new Thread(new ShowPromoDialogRunnable(this)).start();
    }

    public void delayHomeDialog() {
        new Thread(new HomeDialogDelay(this)).start();
    }

    /**
     * recordEnterTime goes first because it calls updateTime before storing minutesSinceEpoch,
     * which maybeShowAdPlay compares later; initViews must come before setClickListeners and
     * updateButtons, since both dereference the view fields it fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        recordEnterTime();
        initViews();
        setClickListeners();
        initListeners();
        updateButtons();
        startDelayedAnimation();
        prepareInterstitial();
        maybeShowAdPlay();
        sendInstallNumber();
        sendOperatorInfo();
    }

    @Override
    protected void onResume() {
        activityVisible = true;
        // A true flag here means a full-screen ad was started or closed, so coming back leaves the
        // screen instead of rebuilding it.
        if (fullAdClosed) {
            ideaDialogShown = true;
            finish();
        } else {
            // handleBannerClick runs before showIdeaDialog, so a banner click counted on this
            // resume sets bannerClicked and stops the rating prompt in the same pass.
            initClickYabAd();
            hideAdLayouts();
            prepareInterstitial();
            new Thread(new StartupTasksDelay(this)).start();
            handleBannerClick();
            showIdeaDialog();
            refreshTitle();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // This is cleared when the screen stops and set again on resume.
        activityVisible = false;
        super.onStop();
    }

    /**
     * Worked example with the default threshold of 20: OutTime 1000 and enterTime 1030 differ by
     * 30, which is a return, so enterNumberAban goes up and fozoolEnterNumber resets; enterTime
     * 1010 differs by 10, so fozoolEnterNumber goes up instead.
     */
    private void recordEnterTime() {
        updateTime();
        prefsEditor.putInt("enterTime", minutesSinceEpoch);
        prefsEditor.commit();
        // The support screen opens at most once: it needs two or more entries, night mode and a
        // store other than the one named; supportShowed is saved before launch, and supportPending
        // stops the return from it being counted as a banner click.
        if (prefs.getInt("enterNumber", 0) >= 2)
            if (!prefs.getBoolean("supportShowed", false))
                if (KasaApp.isNightMode)
                    if (!KasaApp.storeName.equals("myket")) {
                        prefsEditor.putBoolean("supportShowed", true);
                        prefsEditor.commit();
                        Intent supportIntent = new Intent(KasaApp.currentActivity, SupportMe.class);
                        supportPending = true;
                        KasaApp.currentActivity.startActivity(supportIntent);
                    }
        // Entries after a long enough absence count as returns, quick re-entries as repeated entries
        if (prefs.getInt("OutTime", 0) == 0) {
            // An OutTime of 0 means no exit has been recorded yet, so the return counter starts at
            // 1.
            prefsEditor.putInt("enterNumberAban", 1);
        } else if (prefs.getInt("enterTime", 0) - prefs.getInt("OutTime", 0) >= prefs
                .getInt("timeForCunterEnterAbane", 20)) {
            prefsEditor.putInt("enterNumberAban", prefs.getInt("enterNumberAban", 0) + 1);
            prefsEditor.putInt("fozoolEnterNumber", 0);
        } else if (prefs.getInt("enterTime", 0) - prefs.getInt("OutTime", 0) < prefs
                .getInt("timeForCunterEnterAbane", 20)) {
            prefsEditor.putInt("fozoolEnterNumber", prefs.getInt("fozoolEnterNumber", 0) + 1);
            // The commit is needed before the read below, because values put in the editor are not
            // visible through prefs until committed.
            prefsEditor.commit();
            // A count that started at zero or above is at least 1 after the increment, so ImFozool
            // is set here unless ImNotFozool is already true.
            if (prefs.getInt("fozoolEnterNumber", 0) >= 1)
                if (!prefs.getBoolean("ImNotFozool", false)) {
                    prefsEditor.putBoolean("ImFozool", true);
                    prefsEditor.commit();
                }
        }
        prefsEditor.commit();
    }

    /**
     * Each ID must exist in the home_page layout with the cast type used here, or the lookup or
     * cast fails at startup.
     */
    private void initViews() {
        packageName = getApplicationContext().getPackageName();
        learningButton = (Button) findViewById(R.id.btnLearning);
        favoritesButton = (Button) findViewById(R.id.btnFavorites);
        otherAppButton = (Button) findViewById(R.id.btnOtherApplication);
        settingsButton = (Button) findViewById(R.id.btnSettings);
        shareButton = (Button) findViewById(R.id.btnShare);
        aboutButton = (Button) findViewById(R.id.btnAbout);
        appNameText = (TextView) findViewById(R.id.txtAppName);
        adText = (TextView) findViewById(R.id.txtAdad);
        bannerLayout = (LinearLayout) findViewById(R.id.LLBaner);
        buttonLayout = (LinearLayout) findViewById(R.id.LLButton);
        backgroundLayout = (LinearLayout) findViewById(R.id.LLbackGround);
        adadContainer = (LinearLayout) findViewById(R.id.LLADAD);
        wallLayout = (RelativeLayout) findViewById(R.id.RLwall);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        starImage = (ImageView) findViewById(R.id.imgStar);
        adImage2 = (ImageView) findViewById(R.id.imgAdv2);
        adImage1 = (ImageView) findViewById(R.id.imgAdv1);
        adadBanner = (Banner) findViewById(R.id.banner_ad_view);
        adadLayout = (LinearLayout) findViewById(R.id.LLAdadBaner);
        magnetLayout = (LinearLayout) findViewById(R.id.LLmagnetBaner);
        clickYabLayout = (LinearLayout) findViewById(R.id.LLclickYab);
        mobileBannerFrame = (FrameLayout) findViewById(R.id.mobileBanner);
    }

    private void setClickListeners() {
        // The whole button area gets a click counter as well, separate from the listeners on the
        // individual buttons.
        buttonLayout.setOnClickListener(new ClickCounterListener(this));
        learningButton.setOnClickListener(new OpenLevelListener(this));
        favoritesButton.setOnClickListener(new RateOrFeedbackClickListener(this));
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        otherAppButton.setOnClickListener(new StoreCollectionClickListener(this));
        shareButton.setOnClickListener(new ShareAppClickListener(this));
        aboutButton.setOnClickListener(new AboutClickListener(this));
    }

    private void initListeners() {
        installCountChecker = new InstallCountChecker(this);
        dialogScheduler = new DialogScheduler(this);
        imageLoadStarter = new ImageLoadStarter(this);
    }

    private void updateButtons() {
        // The Adad container shows only with a network and while fullVerjen is false; otherwise it
        // is removed from layout entirely.
        if (isNetworkAvailable() && !prefs.getBoolean("fullVerjen", false)) {
            adadContainer.setVisibility(View.VISIBLE);
        } else {
            adadContainer.setVisibility(View.GONE);
        }

        if (KasaApp.isNightMode && !KasaApp.storeName.equals("myket")) {
            favoritesButton.setAnimation(otherAppShineAnim);
        }

        bannerClicked = false;
        ideaPending = false;
        learningButton.setText(KasaApp.learningButtonText);

        // The favourites label is chosen only when the night-mode shine is not used; offline wins
        // over first run, and the default label covers all other cases.
        if (!KasaApp.isNightMode || KasaApp.storeName.equals("myket")) {
            if (KasaApp.isOffline) {
                favoritesButton.setText("علاقه مندی ها");
            } else if (KasaApp.isFirstRun) {
                favoritesButton.setText("ثبت نظر");
            } else {
                favoritesButton.setText("پیشنهادات");
            }
        }

        new Thread(new BannerAnimationDelayTask(this)).start();
        new Thread(new DelayedNoopTask(this));
    }

    /**
     * Only checks that some active network info exists, unlike the inherited isNetworkAvailable
     * used elsewhere in this class.
     */
    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void refreshTitle() {
        appNameText.setText(KasaApp.hadithTitle);
        // The started flag on activityLevel is consumed once: the app name is shown and the flag
        // is reset, so later resumes only refresh the text.
        if (activityLevel.started) {
            showAppName();
            activityLevel.started = false;
        }
    }

    /**
     * Worked example: after showBanner, a return from the support screen finds supportPending true
     * and is not counted; the next resume raises the count to 1, persists the click, resets
     * enterNumberAban, reports it when online, swaps back to the learning button and opens
     * activityLevel; later resumes reach 2, 3 and do nothing.
     */
    private void handleBannerClick() {
        if (bannerWasShown) {
            if (!supportPending) {
                bannerClickCount++;
            }
            supportPending = false;
            if (bannerClickCount == 1) {
                Intent bannerIntent;
                prefsEditor.putBoolean("banerClicked", true);
                prefsEditor.putInt("enterNumberAban", 0);
                prefsEditor.putInt("numberOfBanerClicked", prefs.getInt("numberOfBanerClicked", 0) + 1);
                bannerClicked = true;
                prefsEditor.commit();
                if (hasNetwork()) {
                    sendEvent("banerClicked", "banerClicked");
                }

                learningButton.setAnimation(goneToVisibleAnim);
                bannerLayout.setAnimation(visibleToGoneAnim);
                learningButton.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.INVISIBLE);

                bannerIntent = new Intent(KasaApp.currentActivity, activityLevel.class);
                KasaApp.currentActivity.startActivity(bannerIntent);
            }
        }
    }

    private void hideAdLayouts() {
        if (TextOfSubject.threadsStopped) {
            adImage1.setVisibility(View.GONE);
            adImage2.setVisibility(View.GONE);
        }
    }

    private void prepareInterstitial() {
        // The two application listeners are compared by reference; when they are the same object,
        // preparation is deferred to a background task, otherwise Adad is prepared directly with
        // adadListener. Both paths are skipped when fullVerjen is true.
        if (KasaApp.secondListener == KasaApp.firstListener && !prefs.getBoolean("fullVerjen", false)) {
            new Thread(new InterstitialPrepareTask(this)).start();
        } else if (!prefs.getBoolean("fullVerjen", false)) {
            Adad.prepareInterstitialAd(adadListener);
        }
    }

    private void showIdeaDialog() {
        // The thread is created on every call but started only when the prompt is shown.
        Thread starThread = new Thread(new RateAppTask(this));
        // Read without the outer negation, the prompt needs ideaRquiest false, ideaPending true,
        // no banner click this resume, ideaDialogButtonPresed false and idea_on true (true by
        // default).
        if (!(prefs.getBoolean("ideaRquiest", false) || !ideaPending || bannerClicked || prefs.getBoolean("ideaDialogButtonPresed", false) || !prefs.getBoolean("idea_on", true))) {
            // ideaPromptRunning keeps onBackPressed from opening exit dialogs or a full ad while the prompt
            // is running.
            ideaPromptRunning = true;
            ideaDialogShown = true;
            ideaPromptRunning = true;
            Toast.makeText(KasaApp.currentActivity, "تک تک امتیازات و نظرات شما دلگرم کننده راه ماست", Toast.LENGTH_LONG).show();
            starImage.startAnimation(rightToLeftAnim);
            starImage.setVisibility(View.VISIBLE);
            starThread.start();
        }
    }

    private void initClickYabAd() {
        // A new ad object is built on every resume, with the token read from resources and the
        // shared listener attached.
        clickYabFullAd = new ClickYabFullAd(KasaApp.currentActivity, getResources().getString(R.string.clickYabToken));
        clickYabFullAd.setClickYabFullAdListener(clickYabListener);
    }

    /**
     * Every gate must pass: adplayInCalledOnce already true, a network, enough entries, no ad
     * shown yet, both time gaps, fullVerjen false and magnet_video_On false. Because of the last
     * gate, the outer video check can only pass through adPlayVideo. Example: a stored minute of
     * 5000 with a gap of 60 needs minutesSinceEpoch of at least 5060.
     */
    private void maybeShowAdPlay() {
        if (prefs.getBoolean("adplayInCalledOnce", false)) {
            if (isNetworkAvailable()) {
                if (prefs.getBoolean("adPlayVideo", false)
                        || prefs.getBoolean("magnet_video_On", false)) {
                    if (prefs.getInt("enterNumber", 0) >= prefs.getInt("adPlayShowAfter", 0) && !adShown)
                        if (minutesSinceEpoch >= prefs.getInt("subMinuteFinallAdPlayShow", 0)
                                + prefs.getInt("adPlayDiferencShowTime", 0)) {
                            if (!prefs.getBoolean("fullVerjen", false))
                                if (hoursSinceEpoch >= prefs.getInt("subHourInstall", 0)
                                        + prefs.getInt("adPlayDeferencTimeOfInstall", 0)) {
                                    if (!prefs.getBoolean("magnet_video_On", false)) {
                                        prefsEditor.putBoolean("adplayInCalledOnce", true);
                                        prefsEditor.commit();
                                        initAdPlay();
                                    }
                                }
                        }
                }
            }
        }
    }

    /**
     * The sendNumber flag makes this event go out once per install; only the label differs by
     * store.
     */
    private void sendInstallNumber() {
        if (!prefs.getBoolean("sendNumber", false)) {
            if (KasaApp.storeName.equals("myket")) {
                sendEvent("number_of_insatll", "myketInstalled");
            } else {
                sendEvent("number_of_insatll", "number_of_insatll");
            }
            prefsEditor.putBoolean("sendNumber", true);
            prefsEditor.commit();
        }
    }

    private void sendOperatorInfo() {
        // The operator is read and reported once per install. A missing or empty name is saved as a fixed
        // label, but the event carries the raw name.
        if (!prefs.getBoolean("getOperator", false)) {
            TelephonyManager operatorManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String operatorName = operatorManager.getNetworkOperatorName();
            if (operatorName == null || operatorName.length() == 0) {
                prefsEditor.putString("operatorName", "Genymotion");
            } else {
                prefsEditor.putString("operatorName", operatorName);
            }
            prefsEditor.putBoolean("getOperator", true);
            prefsEditor.commit();

            if (KasaApp.storeName.equals("myket")) {
                sendEvent("operatorMyketNameIs", operatorName);
            } else {
                sendEvent("operatorNameIs", operatorName);
            }
        }

        // Runs on every creation, after the once-only block above has stored a name; when that
        // name is Android, the stored verjenName (the text null if absent) is reported.
        if (prefs.getString("operatorName", null).equals("Android")) {
            sendEvent("AndroidOperatorVerjenIS", prefs.getString("verjenName", "null"));
        }
    }

    /**
     * onClose marks the full ad as finished and leaves the screen; onReceive records that an ad is
     * loaded, which the full-ad branch of onBackPressed checks. Failure and open need no action.
     */
    private ClickYabFullAdListener clickYabListener = new ClickYabFullAdListener() {
        @Override
        public void onClose() {
            fullAdClosed = true;
            finish();
        }

        @Override
        public void onFailed() {
        }

        @Override
        public void onOpen() {
        }

        @Override
        public void onReceive() {
            clickYabReceived = true;
        }
    };

    /**
     * As a field initializer this is set when the instance is built, before onCreate and onResume
     * call prepareInterstitial with it.
     */
    InterstitialAdListener adadListener = new InterstitialAdCallbacks(this);

    final void startBannerLoop() {
        new Thread(new BannerLoop(this)).start();
    }

    /**
     * This and showBanner swap the learning button and the banner in opposite directions; only
     * showBanner records that the banner was shown.
     */
    final void startLearningAnimation() {
        learningButton.setAnimation(goneToVisibleAnim);
        bannerLayout.setAnimation(visibleToGoneAnim);
        learningButton.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.INVISIBLE);
    }

    final void showBanner() {
        learningButton.setAnimation(visibleToGoneAnim);
        bannerLayout.setAnimation(goneToVisibleAnim);
        learningButton.setVisibility(View.INVISIBLE);
        bannerLayout.setVisibility(View.VISIBLE);
        bannerWasShown = true;
    }

    final void updateBannerVisibility() {
        // The ClickYab flags default to true, so the layout stays visible unless a saved setting
        // turns one of them off.
        if (prefs.getBoolean("clickYab_Baner_On", true) && prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true)) {
            clickYabLayout.setVisibility(View.VISIBLE);
        } else {
            clickYabLayout.setVisibility(View.GONE);
        }

        // The magnet banner replaces the Adad layout and loads into mobileBannerFrame; the final
        // check below can then hide the Adad layout even when this else branch showed it.
        if (prefs.getBoolean("magnet_Baner_On", false) && prefs.getBoolean("finall_magnet_Baner_On", true)) {
            magnetLayout.setVisibility(View.VISIBLE);
            adadLayout.setVisibility(View.GONE);
            bannerAd.load(KasaApp.adZoneId, mobileBannerFrame);
        } else {
            magnetLayout.setVisibility(View.GONE);
            adadLayout.setVisibility(View.VISIBLE);
        }

        if (!prefs.getBoolean("finall_adad_On_for_new_app_e1", false)) {
            adadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A second back press after any exit path has started finishes at once. Otherwise the first
     * branch that applies is used: the configured exit dialog, then a full-screen ad, then the
     * plain exit dialog. ideaPromptRunning, set by the idea prompt, blocks all three.
     */
    @Override
    public void onBackPressed() {
        // Refreshing the time first keeps minutesSinceEpoch current for the full-ad gap check
        // below.
        updateTime();
        if (exitDialogShown) {
            finish();
        } else if (outDialogOn && outDialogText != null && outDialogButton != null
                && outDialogIcon != null && outDialogPackage != null && outDialogData != null
                && outDialogSound != null && prefs.getInt("enterNumber", 0) >= outDialogShowAfter
                && prefs.getInt("maxStayInSoft", 0) >= minStayOutDialog && !ideaPromptRunning) {
            // These length checks guarantee that outDialogData has at least three characters,
            // which the substring(0, 3) call below needs.
            if (outDialogText.length() > 2 && outDialogButton.length() > 2
                    && outDialogIcon.length() >= 1 && outDialogData.length() > 2 && outDialogSound
                    .length() >= 1) {
                exitDialogShown = true;
                // In force mode the configured action runs at once, with no dialog: the support
                // screen, a share chooser, or a link.
                if (outDialogForce) {
                    sendEvent("OutDialogClicked", outDialogData);
                    if (outDialogData.equals("supprt")) {
                        Intent supportIntent = new Intent(KasaApp.currentActivity, SupportMe.class);
                        KasaApp.currentActivity.startActivity(supportIntent);
                    } else {
                        ideaDialogShown = true;
                        if (outDialogData.equals("share")) {
                            ideaDialogShown = true;
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    outDialogPackage);
                            startActivity(Intent.createChooser(shareIntent, "Share this text via"));
                        } else {
                            ideaDialogShown = true;
                            Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                            if (outDialogData.substring(0, 3).equals("www")) {
                                outDialogData = "http://" + outDialogData;
                            }
                            linkIntent.setData(Uri.parse(outDialogData));
                            // A package name of three or more characters limits the link to that
                            // app.
                            if (outDialogPackage != null
                                    && outDialogPackage.length() > 2) {
                                linkIntent.setPackage(outDialogPackage);
                            }
                            try {
                                startActivity(linkIntent);
                                // The same toast is queued toastLength times, which stretches how
                                // long the message stays on screen.
                                for (int i = 0; i < toastLength; i++) {
                                    if (toastMessage != null
                                            && toastMessage.length() > 0) {
                                        Toast.makeText(HomePage.this, toastMessage,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                                finish();
                            } catch (ActivityNotFoundException e) {
                                if (!ideaPromptRunning) {
                                    exitDialogShown = true;
                                    outDialog = new Dialog(HomePage.this);
                                    // The feature must be requested before setContentView.
                                    outDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    outDialog.setContentView(R.layout.out_dialog);
                                    outDialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
                                    outDialog.show();

                                    Button closeOutDialog = (Button) outDialog.findViewById(R.id.dialog_out);
                                    Button otherAppOutDialog = (Button) outDialog.findViewById(R.id.btnIdeaOut);
                                    TextView source = (TextView) outDialog.findViewById(R.id.txtSource);
                                    source.setText("محصولات دیگر یا خروج");
                                    otherAppOutDialog.setText("محصولات دیگر");
                                    otherAppOutDialog.setOnClickListener(new StoreCollectionClickListener(this));

                                    closeOutDialog.setOnClickListener(new ExitSaveListener(HomePage.this));
                                }
                            }
                        }
                    }
                } else {
                    // Sound needs sound on, btnFirstVideoSound on, a quiet ringer not set, a name
                    // other than empty, and an hour from 8 to 22 unless NightSound allows night
                    // play.
                    if (prefs.getBoolean("soundON", true) && prefs.getBoolean("btnFirstVideoSound", true)
                            && (hour < 23 && hour > 7 || prefs.getBoolean("NightSound", false))
                            && !silentMode && !outDialogSound.equals("empty")) {
                        int sound = getResources().getIdentifier(outDialogSound, "raw", getPackageName());
                        // A sound name without a raw resource plays nothing; a played sound is released.
                        if (sound != 0) {
                            MediaPlayer dialogSound = MediaPlayer.create(KasaApp.currentActivity, sound);
                            dialogSound.setOnCompletionListener(MediaPlayer::release);
                            dialogSound.start();
                        }
                    }
                    // In non-force mode the exit dialog itself is shown by a background task after
                    // the optional sound.
                    new Thread(new ShowExitDialogTask(this)).start();
                }
            }
        } else if (!fullAdClosed && !ideaPromptRunning &&
                (fullAdReady || (clickYabReceived && prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
                        || (interstitialAd.isAdReady() && prefs.getBoolean("finall_magnet_Baner_On", true))
                        || adPlay.checkFullscreenBannerAvailability())
                && fullAdShowed
                && minutesSinceEpoch >= prefs.getInt("subMinuteFinallFullAdadShowed", 0) + fullAdDiff
                && !fullAdShown && !prefs.getBoolean("fullVerjen", false)
                && prefs.getInt("maxStayInSoft", 0) >= minStayFullAd) {
            // Setting fullAdClosed here makes the next resume finish the activity and stops a
            // repeat of this branch.
            ideaDialogShown = true;
            fullAdClosed = true;
            buttonLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.VISIBLE);

            if (prefs.getInt("enterNumber", 0) <= 1) {
                // Math.random() lies in [0, 1), so the cast gives a value from 0 to 3, matching
                // the four cases below.
                int randColor = (int) (Math.random() * 4);
                prefsEditor.putInt("finalalBackColorOfFullBaner", randColor);
                prefsEditor.commit();
            }

            // Rotate through the four background colours on each full-screen ad
            if (prefs.getInt("finalalBackColorOfFullBaner", 0) <= 2) {
                // For example, 2 becomes 3 and 3 wraps to 0; a colour just picked at random is
                // advanced right away, so a pick of 1 is shown as 2.
                prefsEditor.putInt("finalalBackColorOfFullBaner", prefs.getInt("finalalBackColorOfFullBaner", 0) + 1);
            } else {
                prefsEditor.putInt("finalalBackColorOfFullBaner", 0);
            }
            prefsEditor.commit();

            switch (prefs.getInt("finalalBackColorOfFullBaner", 0)) {
                case 0:
                    backgroundLayout.setBackgroundResource(getResources().
                            getIdentifier("color3", "color", getPackageName()));
                    break;
                case 1:
                    backgroundLayout.setBackgroundResource(getResources().
                            getIdentifier("color26", "color", getPackageName()));
                    break;
                case 2:
                    backgroundLayout.setBackgroundResource(getResources().
                            getIdentifier("color4", "color", getPackageName()));
                    break;
                case 3:
                    backgroundLayout.setBackgroundResource(getResources().
                            getIdentifier("color27", "color", getPackageName()));
            }

            // Storing the time enforces the gap, so a full ad shown at minute 9000 with fullAdDiff
            // 30 allows the next one from minute 9030.
            prefsEditor.putInt("subMinuteFinallFullAdadShowed", minutesSinceEpoch);
            prefsEditor.commit();

            Toast.makeText(KasaApp.currentActivity, "لطفا کمی صبر کنید...",
                    Toast.LENGTH_SHORT).show();

            // The ad is shown from the main handler, after the waiting toast has been queued.
            KasaApp.mainHandler.post(new ShowAdTask(this));
            sendEvent("adadFullShowed", "adadFullShowed");
        } else if (!ideaPromptRunning) {
            // exitDialogShown makes the next back press finish at once; the close button saves and
            // exits through ExitSaveListener.
            exitDialogShown = true;
            outDialog = new Dialog(HomePage.this);

            outDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            outDialog.setContentView(R.layout.out_dialog);
            outDialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
            outDialog.show();

            Button closeOutDialog = (Button) outDialog.findViewById(R.id.dialog_out);
            Button otherAppOutDialog = (Button) outDialog.findViewById(R.id.btnIdeaOut);
            TextView source = (TextView) outDialog.findViewById(R.id.txtSource);
            source.setText("محصولات دیگر یا خروج");
            otherAppOutDialog.setText("محصولات دیگر");

            otherAppOutDialog.setOnClickListener(new StoreCollectionClickListener(this));

            closeOutDialog.setOnClickListener(new ExitSaveListener(HomePage.this));
        }
    }

    public void showAppName() {
        appNameText.setVisibility(View.VISIBLE);
    }

    protected void playButtonSound() {
        // Marks the next resume as not a banner return, so handleBannerClick does not count it.
        supportPending = true;

        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean silentMode = false;

        // Vibrate counts as silent just like silent mode; any other ringer mode leaves silentMode
        // false.
        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                silentMode = true;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                silentMode = true;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                silentMode = false;
                break;
        }

        // && binds tighter than ||, so NightSound alone plays the sound regardless of soundON,
        // hour or ringer mode; otherwise the sound needs soundON, an hour from 8 to 22 and a quiet
        // ringer not set.
        if (prefs.getBoolean("NightSound", false) || prefs.getBoolean("soundON", true) && (hour < 23 && hour > 7) && !silentMode) {
            // The previous player is released before a new one is created, so repeated clicks do
            // not stack players.
            buttonClickSound.release();
            buttonClickSound = MediaPlayer.create(KasaApp.currentActivity, R.raw.btn_clicked);
            buttonClickSound.start();
        }
    }
}
