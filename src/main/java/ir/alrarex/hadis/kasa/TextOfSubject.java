/*
 * Subject reading and playback screen. onCreate finds the views, resolves the subject from the
 * intent extras and fills the shared KasaApp.textRows list with text and image resource ids found
 * by name. It then wires the favorite, share, settings and player controls and starts helper
 * threads. When KasaApp.isFirstLaunch or isDirty is set, it also creates a MediaPlayer for the
 * subject's raw audio. onResume refreshes the banner state and, when returning is set, rebuilds
 * the content while keeping the list's scroll position; onStop records the longest stay in prefs,
 * and onDestroy unregisters the call listener.
 */
package ir.alrarex.hadis.kasa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.adad.client.Banner;

public class TextOfSubject extends MainActivity {

    public ListView textList;
    public String subjectId, textName, imageName;
    public TextView subjectText, titleText;
    public ArrayAdapter textAdapter;
    public static short sequenceNumber;
    public float seekTarget;
    int pictureResId, audioResId;
    TextRow currentItem;
    /**
     * Of these flags, returning drives the content rebuild in onResume and is cleared there,
     * together with resumed; backPressed is set by onBackPressed.
     */
    boolean playing = false, paused = false, playingBeforeDrag = false, backPressed = false, resumed = false, returning = false;
    int magnetBannerHeight, adadBannerHeight;
    /**
     * totalDuration and currentPosition hold MediaPlayer times in milliseconds; percent holds
     * their ratio as a fraction from 0 to 1.
     */
    float percent = 0, seekBarMillis, totalDuration, currentPosition;
    SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    Thread progressThread, timeThread;
    LinearLayout seekBarLayout, buttonLayout, titleLayout, mainLayout, timeStudyLayout, scrollLayout, adadLayout, contentLayout, adadBannerLayout, magnetBannerLayout, clickYabLayout;
    TextView totalDurationText, nowDurationText;
    String minutesText, secondsText, titleName;
    ImageView repeatImage, forwardImage, backImage, playImage, advImage1, advImage2;
    public ImageView shareImage, underTitleImage, favoriteImage, settingsImage;
    /**
     * initial stays true until the first onResume ends, so applyBackground styles the title only
     * during the setupContent call made by onCreate.
     */
    boolean bannerShown, initial = true;
    public static boolean followPlayback, threadsStopped;
    TextView adadText;
    Intent shareIntent, appIntent;
    String shareHeader, allText = "", subjectTitle;
    boolean firstRun = true;
    Banner bannerAdView;
    /**
     * Both hold System.currentTimeMillis cast to int, so only the low 32 bits of the clock are
     * kept.
     */
    int startMillis, stopMillis;
    FrameLayout mobileBannerFrame;

    /**
     * When the app is locked, the subject number picks a colour by level thresholds: up to
     * levelOneSize gives orange, up to levelTwoSize red, and up to levelThreeSize green. For
     * example, with thresholds 10, 20 and 30, subject 15 is red, and subject 31 leaves the
     * backgrounds unchanged. Otherwise the drawable named drawableName is looked up by name and
     * applied to the title, the seek bar and the button row.
     */
    private void applyBackground(int subjectNumber, String drawableName) {

        if (KasaApp.isLockedApp) {
            if (initial) {
                if (subjectNumber <= KasaApp.levelOneSize) {
                    titleLayout.setBackgroundResource(R.drawable.orange_title);
                    seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.orange_title));
                    buttonLayout.setBackgroundResource(R.drawable.orange_title);
                } else if (subjectNumber <= KasaApp.levelTwoSize) {
                    titleLayout.setBackgroundResource(R.drawable.red_title);
                    seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.red_title));
                    buttonLayout.setBackgroundResource(R.drawable.red_title);
                } else if (subjectNumber <= KasaApp.levelThreeSize) {
                    titleLayout.setBackgroundResource(R.drawable.green_title);
                    seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.green_title));
                    buttonLayout.setBackgroundResource(R.drawable.green_title);
                }
            }
        } else {
            if (initial) {
                titleLayout.setBackgroundResource(getResources().getIdentifier(drawableName, "drawable", getPackageName()));
                seekBar.setProgressDrawable(getResources().getDrawable(getResources().getIdentifier(drawableName, "drawable", getPackageName())));
                buttonLayout.setBackgroundResource(getResources().getIdentifier(drawableName, "drawable", getPackageName()));
            }
        }

    }

    /**
     * Built while the activity object is constructed, so the same listener instance is used both
     * to register and to unregister.
     */
    private PhoneStateListener phoneStateListener = new CallPauseListener(this);

    private void registerCallListener() {

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state changes go to CallPauseListener until onDestroy ends this registration.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * A new refresh thread is created and started on every call, which means on every onResume.
     */
    private void startBannerRefresh() {
        Thread carrierAdRefreshThread = new Thread(new BannerRefreshTask(this));
        carrierAdRefreshThread.start();
    }

    private void updateBannerVisibility() {

        // The clickYab layout is shown only when both keys are true; each key defaults to true.
        if (prefs.getBoolean("clickYab_Baner_On", true) && prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
            clickYabLayout.setVisibility(View.VISIBLE);
        else
            clickYabLayout.setVisibility(View.GONE);

        // The magnet banner needs its key set to true (default false) and the final key left true.
        // Choosing it hides the adad banner layout.
        if (prefs.getBoolean("magnet_Baner_On", false) && prefs.getBoolean("finall_magnet_Baner_On", true)) {
            magnetBannerLayout.setVisibility(View.VISIBLE);
            adadBannerLayout.setVisibility(View.GONE);
            bannerAd.load(KasaApp.adZoneId, mobileBannerFrame);
        } else {
            magnetBannerLayout.setVisibility(View.GONE);
            adadBannerLayout.setVisibility(View.VISIBLE);
        }

        // This load runs after either branch, so in the magnet branch bannerAd.load is called
        // twice per call.
        bannerAd.load(KasaApp.adZoneId, mobileBannerFrame);

        // This check overrides the branch above: unless this key is true (default false), the adad
        // banner layout ends up hidden.
        if (!prefs.getBoolean("finall_adad_On_for_new_app_e1", false))
            adadBannerLayout.setVisibility(View.GONE);

    }

    private void resetAdShown() {

        adShown = false;

    }

    // Shows the optional views enabled by the app configuration.
    private void showOptionalViews() {

        if (KasaApp.isBannerVisible)
            bannerAdView.setVisibility(View.VISIBLE);

        if (KasaApp.isShareVisible)
            shareImage.setVisibility(View.VISIBLE);

        if (KasaApp.isFavoriteVisible)
            favoriteImage.setVisibility(View.VISIBLE);

        if (KasaApp.isSeekBarVisible)
            seekBarLayout.setVisibility(View.VISIBLE);
        else
            seekBarLayout.setVisibility(View.GONE);

    }

    private void showPlayControls() {

        // Same flags as createMediaPlayer: the play controls appear only when a MediaPlayer is created.
        if (KasaApp.isFirstLaunch || KasaApp.isDirty) {
            playImage.setVisibility(View.VISIBLE);
            if (KasaApp.isTestMode) {
                backImage.setVisibility(View.VISIBLE);
                repeatImage.setVisibility(View.VISIBLE);
                forwardImage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * mediaPlayer stays null unless one of the two flags is set, which is why onBackPressed and
     * recordStartAndShowDuration test the same flags before using it. Looping is turned on only in
     * test mode.
     */
    private void createMediaPlayer() {

        if (KasaApp.isFirstLaunch || KasaApp.isDirty) {
            mediaPlayer = MediaPlayer.create(TextOfSubject.this, audioResId);
            if (KasaApp.isTestMode) mediaPlayer.setLooping(true);
        }

    }

    /**
     * The image loader class is chosen by storeName, and either one starts only while the static
     * threadsStopped is false. timeThread is created here but not started. progressThread starts
     * only under the audio flags, and DelayedPlayStart always starts. All of these start before
     * onCreate calls createMediaPlayer.
     */
    private void startBackgroundThreads() {

        if (!KasaApp.storeName.equals("myket")) {
            Thread animationThread = new Thread(new BitmapLoaderTask(this));
            if (!threadsStopped) animationThread.start();
        } else {
            Thread animationThread = new Thread(new BitmapLoadTask(this));
            if (!threadsStopped) animationThread.start();
        }

        timeThread = new Thread(new ProgressUpdater(this));
        progressThread = new Thread(new PlaybackPositionLoop(this));

        if (KasaApp.isDirty || KasaApp.isFirstLaunch) progressThread.start();

        Thread playStartThread = new Thread(new DelayedPlayStart(this));
        playStartThread.start();

    }

    private void bindPlayerButtons() {

        playImage.setOnClickListener(new PlayPauseClickListener(this));

        forwardImage.setOnClickListener(new SeekForwardClickListener(this));
        backImage.setOnClickListener(new SeekBackListener(this));
        repeatImage.setOnClickListener(new RepeatToggleListener(this));

    }

    /**
     * startMillis is set only here, so the stay measured in onStop counts from creation, not from
     * the last resume.
     */
    private void recordStartAndShowDuration() {

        startMillis = (int) System.currentTimeMillis();

        if (KasaApp.isDirty || KasaApp.isFirstLaunch) {
            // getDuration gives milliseconds, which formatTime renders as mm:ss; playbackPercent
            // later divides by this value.
            totalDuration = mediaPlayer.getDuration();
            totalDurationText.setText(formatTime(totalDuration));
        }

    }

    private void initFavorite() {

        // Parsing normalizes the id, so "07" gives the key subject_7. parseInt throws
        // NumberFormatException if subjectId is null or not numeric, which is the case when
        // setupContent matched no title.
        String favoriteId = "subject_" + String.valueOf(Integer.parseInt(subjectId));
        boolean favoriteOn = prefs.getBoolean(favoriteId, false);

        if (favoriteOn)
            favoriteImage.setImageResource(R.drawable.favorite_selected);
        else
            favoriteImage.setImageResource(R.drawable.favorite_not_selected);

        favoriteImage.setOnClickListener(new FavoriteToggleListener(this, favoriteId));
    }

    private void setupContent() {

        // The adad layout is shown only when a network is available and fullVerjen is not set.
        if (isNetworkAvailable() && !prefs.getBoolean("fullVerjen", false))
            adadLayout.setVisibility(View.VISIBLE);
        else
            adadLayout.setVisibility(View.GONE);

        adadText.setText(KasaApp.adTag);

        textList.setAnimation(goneToVisibleAnim);

        if (KasaApp.isSoundOn)
            textList.setLayoutAnimation(new LayoutAnimationController(listDownToUpAnim));

        subjectText.setOnClickListener(new FontSizeCycleListener(this));

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            subjectTitle = bundle.getString("getsubjectCatalogTxt");

            pictureResId = bundle.getInt("pictureResComeFromCatalogAdapter");

            subjectText.setText(subjectTitle);

            // With no picture, or with a non-empty title, the id is found by comparing the title
            // with the string resources subject_1 to subject_N. Otherwise it is the picture's
            // resource entry name without its first character: an entry named p12 gives "12". If
            // no title matches, subjectId keeps its earlier value and no background is applied.
            if (pictureResId == 0 || subjectTitle.length() > 0) {

                for (int i = 1; i <= KasaApp.subjectCount; i++) {

                    String subjectName = "subject_" + i;

                    int subjectResourceId = getResources().getIdentifier(subjectName, "string", getPackageName());

                    String subjectTxt = getResources().getString(subjectResourceId);

                    if (subjectTxt.equals(subjectTitle)) {

                        subjectId = String.valueOf(i);

                        applyBackground(i, KasaApp.titleDrawableName);

                        break;

                    }
                }
            } else {
                subjectId = String.valueOf(getResources().getResourceEntryName(pictureResId).substring(1));
            }

            // textRows is shared static state. It is cleared and refilled on every call, including
            // the rebuild in onResume; allText is refilled with it.
            KasaApp.textRows.clear();
            allText = "";

            // Rows are probed from 1 up to subjectCount and stop at the first index that has
            // neither an image nor text. Missing names resolve to id 0 through getIdentifier.
            for (int i = 1; i <= KasaApp.subjectCount; i++) {

                currentItem = new TextRow();

                textName = "subject_text_" + subjectId + "_" + String.valueOf(i);
                imageName = "a" + subjectId + "_" + String.valueOf(i);

                if (KasaApp.isAlarmSet) {

                    currentItem.imageResId = getResources().getIdentifier(imageName, "drawable", this.getPackageName());

                    // Only the first row falls back to an image named after the picture resource,
                    // when one was passed.
                    if (i == 1 && currentItem.imageResId == 0 && pictureResId != 0) {

                        titleName = String.valueOf(getResources().getResourceEntryName(pictureResId).substring(1));

                        currentItem.imageResId = getResources().getIdentifier("a" + titleName + "_1", "drawable", this.getPackageName());
                    }
                }

                // When ads are enabled, the first row's image is replaced, whatever the lookup
                // above found.
                if (KasaApp.isAdEnabled && i == 1)
                    currentItem.imageResId = getResources().getIdentifier("sunset_newyork", "drawable", this.getPackageName());


                currentItem.textResId = getResources().getIdentifier(textName, "string", this.getPackageName());

                // When both flags are set, isFirstLaunch wins because it is assigned second; the
                // audio then comes from the raw resource named "e" followed by the subject id.
                if (KasaApp.isDirty) audioResId = getResources().getIdentifier("e1", "raw", this.getPackageName());
                if (KasaApp.isFirstLaunch) audioResId = getResources().getIdentifier("e" + subjectId, "raw", this.getPackageName());

                currentItem.textSize = prefs.getFloat("fontSizeName", 18);

                // allText joins every row's text with no separator, and shareText later reads it.
                if (currentItem.textResId != 0)
                    allText += getResources().getString(currentItem.textResId);

                // A missing or empty string sets textResId to 0, so a row with only an image is
                // still kept, without text.
                if (currentItem.textResId == 0 || getResources().getString(currentItem.textResId).length() == 0)
                    currentItem.textResId = 0;

                if (currentItem.imageResId == 0 && currentItem.textResId == 0)
                    break;

                KasaApp.textRows.add(currentItem);
            }

            // A new adapter wraps the shared list on every call, including rebuilds from onResume.
            if (!KasaApp.isFavoritesOn)
                textAdapter = new NoteAdapter(KasaApp.textRows);
            else
                textAdapter = new NoteSecondAdapter(KasaApp.textRows);

            textList.setAdapter(textAdapter);
            textAdapter.notifyDataSetChanged();

            shareImage.setOnClickListener(new ShareSubjectClickListener(TextOfSubject.this));

            settingsImage.setOnClickListener(new SettingsOpenListener(TextOfSubject.this));
        }

        // The seek bar listener is attached even when there are no extras, while the share and
        // settings listeners need extras.
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(TextOfSubject.this));

    }

    private void findViews() {

        settingsImage = (ImageView) findViewById(R.id.img_settings);
        underTitleImage = (ImageView) findViewById(R.id.imgUnderTitle);
        shareImage = (ImageView) findViewById(R.id.shareIt);
        timeStudyLayout = (LinearLayout) findViewById(R.id.LLtimeStudy);
        mainLayout = (LinearLayout) findViewById(R.id.LL);
        favoriteImage = (ImageView) findViewById(R.id.img_favorites);
        titleText = (TextView) findViewById(R.id.txtTimeStudy);
        subjectText = (TextView) findViewById(R.id.txtSubjec);
        textList = (ListView) findViewById(R.id.lst);
        titleLayout = (LinearLayout) findViewById(R.id.title_of_text_of_subject);
        repeatImage = (ImageView) findViewById(R.id.img_repeat);
        playImage = (ImageView) findViewById(R.id.img_play);
        forwardImage = (ImageView) findViewById(R.id.img_forward);
        backImage = (ImageView) findViewById(R.id.img_back);
        seekBar = (SeekBar) findViewById(R.id.seekBarTest);
        totalDurationText = (TextView) findViewById(R.id.txt_all_duration);
        nowDurationText = (TextView) findViewById(R.id.txt_now_duration);
        seekBarLayout = (LinearLayout) findViewById(R.id.LLseekBar);
        buttonLayout = (LinearLayout) findViewById(R.id.LLbutton);
        bannerAdView = (Banner) findViewById(R.id.banner_ad_view);
        scrollLayout = (LinearLayout) findViewById(R.id.LLscroll);
        advImage1 = (ImageView) findViewById(R.id.imgAdv1);
        advImage2 = (ImageView) findViewById(R.id.imgAdv2);
        adadText = (TextView) findViewById(R.id.txtAdad);
        adadLayout = (LinearLayout) findViewById(R.id.LLadad);
        contentLayout = (LinearLayout) findViewById(R.id.LLcontent);
        adadBannerLayout = (LinearLayout) findViewById(R.id.LLAdadBaner);
        magnetBannerLayout = (LinearLayout) findViewById(R.id.LLmagnetBaner);
        mobileBannerFrame = (FrameLayout) findViewById(R.id.mobileBanner);
        clickYabLayout = (LinearLayout) findViewById(R.id.LLclickYab);

    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, padding each to two digits:
     * 125000 ms gives 2 and 5, so the result is "02:05". Minutes are not capped, so 6000000 ms
     * gives "100:00". The parts are kept in the minutesText and secondsText fields.
     */
    public String formatTime(Float durationTime) {

        minutesText = String.valueOf((int) (durationTime / (1000 * 60)));
        if (minutesText.length() == 1) minutesText = "0" + minutesText;

        secondsText = String.valueOf((int) (durationTime % (1000 * 60) / 1000));
        if (secondsText.length() == 1) secondsText = "0" + secondsText;

        return minutesText + ":" + secondsText;

    }

    /**
     * Puts header, allText and the link into shareIntent as EXTRA_TEXT, so shareIntent must be
     * non-null before this call. The header, holding the subject title, is added only when
     * isSearchOn is set. When isCatalogOn is false, the passed text is dropped entirely.
     */
    public void shareText(String sharingLinkText) {

        if (KasaApp.isSearchOn) {

            shareHeader = "✨✨✨" + subjectTitle + "✨✨✨\n" + "--------------------------------\n";
        } else {
            shareHeader = "";
        }

        if (KasaApp.isCatalogOn) {

            // The store link appended depends on storeName, and both forms include this app's
            // package name.
            if (KasaApp.storeName.equals("myket")) {

                sharingLinkText += "http://myket.ir/app/" + getApplication().getPackageName() + "?refId=[REF_ID];end";

            } else {

                sharingLinkText += "http://cafebazaar.ir/app/" + getApplication().getPackageName() + "/?l=fa";

            }
        } else {
            sharingLinkText = "";
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareHeader + allText + sharingLinkText);

    }

    /**
     * Divides the current position by totalDuration and truncates the result to a whole percent:
     * 30000 of 120000 ms gives 25. It depends on mediaPlayer and on totalDuration being set by
     * recordStartAndShowDuration.
     */
    public int playbackPercent() {

        currentPosition = mediaPlayer.getCurrentPosition();
        percent = currentPosition / totalDuration;
        int percentInt = (int) (percent * 100);

        return percentInt;

    }

    @Override
    public void onBackPressed() {

        // The flag test comes first, because mediaPlayer exists only when one of these flags is
        // set.
        if ((KasaApp.isDirty || KasaApp.isFirstLaunch) && mediaPlayer.isPlaying())
            mediaPlayer.pause();

        backPressed = true;

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_of_subject);

        // Order matters. setupContent sets subjectId and audioResId for initFavorite and
        // createMediaPlayer, which creates the player that recordStartAndShowDuration reads.
        findViews();

        setupContent();

        initFavorite();

        bindPlayerButtons();

        startBackgroundThreads();

        createMediaPlayer();

        recordStartAndShowDuration();

        showPlayControls();

        showOptionalViews();

        resetAdShown();

        registerCallListener();

    }

    @Override
    protected void onResume() {

        // The banner refresh runs on every resume, including the first one after onCreate.
        updateBannerVisibility();

        startBannerRefresh();

        if (returning) {

            // Saves the first visible row and its pixel offset before the rebuild, so that
            // setSelectionFromTop can restore the same scroll position. An empty list gives an
            // offset of 0.
            int index = textList.getFirstVisiblePosition();
            View v = textList.getChildAt(0);
            int top = (v == null) ? 0 : v.getTop();

            // During a rebuild initial is already false, so the backgrounds are left alone while
            // the rows, adapter and listeners are recreated.
            setupContent();

            textList.setSelectionFromTop(index, top);

        }

        initial = false;
        returning = false;
        resumed = false;

        super.onResume();
    }

    @Override
    protected void onStop() {

        stopMillis = (int) System.currentTimeMillis();

        int difference = stopMillis - startMillis;


        // The int-truncated timestamps can give a negative difference; taking the absolute value
        // keeps the stored stay non-negative.
        if (difference < 0) difference *= -1;

        // maxStayInSoft keeps the longest single stay in milliseconds and starts at 0. For
        // example, a stored 5000 is replaced by a stay of 8000 but not by one of 3000.
        if (difference > prefs.getInt("maxStayInSoft", 0)) {
            prefsEditor.putInt("maxStayInSoft", difference);
            prefsEditor.commit();
        }

        super.onStop();

        firstRun = false;

    }

    @Override
    public void onDestroy() {
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

}
