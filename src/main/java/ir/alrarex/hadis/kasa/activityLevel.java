/*
 * Shows the level-selection screen and drives its ads. onCreate sets the activity_level layout,
 * finds the views, shows KasaApp.presentTitle, wires the three level buttons and the home button,
 * sets the static started flag, updates the ad area and level buttons, and may bind a store update
 * service. onResume sets banner visibility from preferences, starts a banner loop thread, makes
 * this screen KasaApp.currentActivity, may start an ad-play thread and tints the title by the last
 * level clicked. Most choices read flags from MainActivity.prefs, and each key has its own
 * default.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.banner.AdProvider;

import ir.adad.client.Banner;

public class activityLevel extends MainActivity {

    /**
     * Set to true by markStarted in every onCreate; nothing in this class resets it.
     */
    public static boolean started = false;
    /**
     * Static, so the dialog in updateAdLayoutAndLevels opens at most once per process, not once per
     * instance.
     */
    public static boolean dialogShown;
    Button levelOneButton;
    Button levelTwoButton;
    Button levelThreeButton;
    Button homeButton;
    TextView levelText;
    TextView adText;
    LinearLayout titleLayout;
    TextView descriptionText;
    ImageView imageView;
    LinearLayout adadBannerLayout;
    LinearLayout magnetBannerLayout;
    Banner adBanner;
    FrameLayout mobileBannerLayout;
    LinearLayout clickYabBannerLayout;
    AdProvider updateService;
    /**
     * Set by bindUpdateService and cleared by unbindUpdateService.
     */
    UpdateServiceConnection updateConnection;
    RelativeLayout adLayout;
    int magnetBannerHeight;
    int adadBannerHeight;
    boolean bannerShown;

    private void showBannerSlots() {
        // The clickYab slot needs both keys true, and each counts as true when unset.
        if (MainActivity.prefs.getBoolean("clickYab_Baner_On", true) && MainActivity.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
            clickYabBannerLayout.setVisibility(View.VISIBLE);
        else
            clickYabBannerLayout.setVisibility(View.GONE);

        // Only one of the magnet and adad slots is made visible here; magnet needs
        // magnet_Baner_On, which defaults to false, plus finall_magnet_Baner_On.
        if (MainActivity.prefs.getBoolean("magnet_Baner_On", false) && MainActivity.prefs.getBoolean("finall_magnet_Baner_On", true)) {
            magnetBannerLayout.setVisibility(View.VISIBLE);
            adadBannerLayout.setVisibility(View.GONE);
        } else {
            magnetBannerLayout.setVisibility(View.GONE);
            adadBannerLayout.setVisibility(View.VISIBLE);
        }

        // Loads the banner for KasaApp.adZoneId into mobileBannerLayout on every call, so once per
        // resume.
        bannerAd.load(KasaApp.adZoneId, mobileBannerLayout);

        // With finall_adad_On_for_new_app_e1 false or unset, the adad slot ends hidden even when
        // the magnet check chose it, so neither slot shows.
        if (!MainActivity.prefs.getBoolean("finall_adad_On_for_new_app_e1", false))
            adadBannerLayout.setVisibility(View.GONE);
    }

    private void startBannerLoop() {

        // A new thread is created on each call, and onResume calls this every time the screen
        // resumes.
        Thread t = new Thread(new MagnetBannerLoop(this));
        t.start();

    }

    private void bindUpdateService() {

        updateConnection = new UpdateServiceConnection(this);

        // Binds by the update-check action, limited to the store app's package; BIND_AUTO_CREATE
        // creates the service if it is not already running.
        Intent intent = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND");
        intent.setPackage("com.farsitel.bazaar");
        bindService(intent, updateConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Undoes the bind from bindUpdateService. onDestroy calls it under the same condition as onCreate, so
     * it only unbinds when a bind was made.
     */
    private void unbindUpdateService() {
        unbindService(updateConnection);
        updateConnection = null;
    }

    private void updateAdLayoutAndLevels() {
        // The ad area is visible only when the network check passes and fullVerjen is false.
        if (isNetworkAvailable()) {
            if (MainActivity.prefs.getBoolean("fullVerjen", false))
                adLayout.setVisibility(View.GONE);
            else
                adLayout.setVisibility(View.VISIBLE);
        } else
            adLayout.setVisibility(View.GONE);

        // Level buttons are only ever shown here, never hidden, so their starting state comes from
        // the layout. Each needs a larger size than the level before it: with sizes 10, 10 and 15,
        // level 2 stays hidden and level 3 shows.
        if (KasaApp.levelTwoSize > KasaApp.levelOneSize)
            levelTwoButton.setVisibility(View.VISIBLE);

        if (KasaApp.levelThreeSize > KasaApp.levelTwoSize)
            levelThreeButton.setVisibility(View.VISIBLE);

        // enterNumber must be exactly 3, so this dialog is offered on only one launch count, and
        // only when subjectCount equals freeSubjectLimit.
        if (KasaApp.isUpgraded && MainActivity.prefs.getInt("enterNumber", 0) == 3 && KasaApp.subjectCount == KasaApp.freeSubjectLimit && !dialogShown && KasaApp.isNetworkOn) {
            // Set before the dialog is built, so later calls in this process skip the whole block.
            dialogShown = true;

            final Dialog dialog = new Dialog(KasaApp.currentActivity);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.other_application);
            dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
            dialog.show();

            TextView text = (TextView) dialog.findViewById(R.id.txtFirstDialog);

            text.setText("\u0647\u0632\u06cc\u0646\u0647 \u0627\u062f\u0627\u0645\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0642\u0637 \u0642\u0631\u0627\u0626\u062a \u06cc\u06a9  \u062d\u0645\u062f \u0645\u06cc \u0628\u0627\u0634\u062f");

            Button dialogButton = (Button) dialog.findViewById(R.id.other_application);
            dialogButton.setText("\u062d\u062a\u0645\u0627");
            dialogButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        }

    }

    private void showPresentTitle() {

        descriptionText.setText(KasaApp.presentTitle);

    }

    private void markStarted() {

        started = true;

    }

    private void findViews() {

        // Init Button views
        levelOneButton = (Button) findViewById(R.id.btnLevel1);
        levelTwoButton = (Button) findViewById(R.id.btnLevel2);
        levelThreeButton = (Button) findViewById(R.id.btnLevel3);
        homeButton = (Button) findViewById(R.id.btnHome);

        levelText = (TextView) findViewById(R.id.txtLevel);
        adText = (TextView) findViewById(R.id.txtAdad);
        titleLayout = (LinearLayout) findViewById(R.id.LLtiitle);
        adLayout = (RelativeLayout) findViewById(R.id.RLADAD);

        descriptionText = (TextView) findViewById(R.id.txtDescription1);
        imageView = (ImageView) findViewById(R.id.imgOne);

        adBanner = (Banner) findViewById(R.id.banner_ad_view);
        adadBannerLayout = (LinearLayout) findViewById(R.id.LLAdadBaner);
        magnetBannerLayout = (LinearLayout) findViewById(R.id.LLmagnetBaner);

        adadBannerLayout = (LinearLayout) findViewById(R.id.LLAdadBaner);
        magnetBannerLayout = (LinearLayout) findViewById(R.id.LLmagnetBaner);

        mobileBannerLayout = (FrameLayout) findViewById(R.id.mobileBanner);

        clickYabBannerLayout = (LinearLayout) findViewById(R.id.LLclickYab);

    }

    private void setClickListeners() {
        levelOneButton.setOnClickListener(new LevelOneClickListener(this));
        levelTwoButton.setOnClickListener(new LevelTwoClickListener(this));
        levelThreeButton.setOnClickListener(new LevelThreeClickListener(this));
        homeButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Here a missing fullVerjen counts as true. updateAdLayoutAndLevels and tryShowAdPlay treat a missing
     * value as false.
     */
    private void applyLevelStyle() {

        // With fullVerjen true or unset, levelText reads "Original"; otherwise it keeps the
        // layout's text.
        if (MainActivity.prefs.getBoolean("fullVerjen", true))
            levelText.setText("Original");

        // Level2ClickListener and Level3ClickListener save 2 and 3 under this key; other values,
        // including the default 0, leave the background unchanged.
        switch (MainActivity.prefs.getInt("finalLevelClicked", 0)) {
            case 1:
                titleLayout.setBackgroundResource(R.drawable.orange_title);
                break;
            case 2:
                titleLayout.setBackgroundResource(R.drawable.red_title);
                break;
            case 3:
                titleLayout.setBackgroundResource(R.drawable.green_title);
                break;
        }
    }

    public void tryShowAdPlay() {

        // The thread is built on every call, but it starts only when fullVerjen is false or unset.
        Thread t = new Thread(new LevelAdPlayLoop(this));

        if (!MainActivity.prefs.getBoolean("fullVerjen", false))
            t.start();

    }

    public void playClickSound() {

        // silent becomes 1 for silent or vibrate ringer modes and 0 for normal; any other mode
        // leaves it at 0.
        int silent = 0;

        AudioManager aM = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        switch (aM.getRingerMode()) {

            case AudioManager.RINGER_MODE_SILENT:
                silent = 1;
                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                silent = 1;
                break;

            case AudioManager.RINGER_MODE_NORMAL:
                silent = 0;
                break;

        }

        // NightSound plays the sound whatever the hour or ringer. Otherwise it needs soundON
        // (default true), a normal ringer and an hour from 8 to 22: hour 22 plays, while 23 or 7
        // stays quiet.
        if (MainActivity.prefs.getBoolean("NightSound", false) || (MainActivity.prefs.getBoolean("soundON", true) && hour < 23 && hour > 7 && silent == 0)) {
            // The old player is released before a new one is made for this click.
            buttonClickSound.release();
            buttonClickSound = MediaPlayer.create(KasaApp.currentActivity, R.raw.btn_clicked);
            buttonClickSound.start();
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViews, because findViewById needs it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        updateTime();
        findViews();

        showPresentTitle();
        setClickListeners();
        markStarted();

        // Runs after findViews, because it changes adLayout and the level buttons.
        updateAdLayoutAndLevels();

        if (MainActivity.prefs.getBoolean("updateDialog", false) && !KasaApp.storeName.equals("myket"))
            bindUpdateService();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MainActivity.prefs.getBoolean("updateDialog", false) && !KasaApp.storeName.equals("myket"))
            unbindUpdateService();
    }

    // Called when the activity is about to become visible.
    @Override
    protected void onResume() {

        // Banner visibility is set on every resume, so preference changes made elsewhere apply
        // when the user returns here.
        showBannerSlots();
        startBannerLoop();

        // currentActivity is set both before and after super.onResume, so code run inside
        // super.onResume and the calls after it all see this screen.
        KasaApp.currentActivity = this;

        super.onResume();

        KasaApp.currentActivity = this;

        tryShowAdPlay();

        // The title color is read again on each resume, since a level click on another screen may
        // have changed finalLevelClicked.
        applyLevelStyle();

    }
}
