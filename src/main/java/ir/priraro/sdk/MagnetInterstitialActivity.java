/*
 * Full-screen activity that shows one step of a multi-step impression, named by the
 * EXTRA_IMPRESSION_ID and EXTRA_ADSTEP_KEY intent extras. onCreate looks the impression up in
 * ImpressionManager, reads the step's type and format, locks orientation and builds the view tree.
 * AdViewFactory supplies the ad view, whose load, view and unlock events feed trackStepEvent. Back
 * and the close button are ignored while locked is true. Once unlocked, they stop playback, may
 * grant a reward and hand over to the next step for video. Each helper view is created lazily and
 * cached in a field, so repeated builder calls return the same instance.
 */
package ir.priraro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

public class MagnetInterstitialActivity extends Activity
{

    String adStepKey;
    String impressionId;
    ImpressionDetail impression;
    MagnetStepType stepType;

    MagnetFormats format;

    Context activityContext;

    View contentView;
    View adView;
    Button closeButton;
    Button replayButton;
    ProgressSpinner spinner;
    ImageView logoView;

    /**
     * Stays true until showCloseButton clears it; onBackPressed does nothing while it is set.
     */
    boolean locked = true;
    FrameLayout overlayLayout;

    /**
     * Read by the background click handler and the delayed hide in showLogo, so a visible logo is
     * neither faded in again nor hidden twice.
     */
    boolean logoVisible = false;

    /**
     * Returns null when the file cannot be decoded, so callers must check the result before using
     * it.
     */
    private Drawable loadDrawable(String filePath, Context context)
    {
        Bitmap bitmap = BitmapLoader.decodeFile(new File(filePath));
        if (bitmap == null) return null;
        return BitmapLoader.createDrawable(context.getResources(), bitmap);
    }

    /**
     * Built only on the first call; later calls return the cached button and ignore leftMargin.
     */
    private Button createCloseButton(final Context context, boolean leftMargin)
    {
        if (closeButton == null)
        {
            closeButton = new Button(context);
            // Starts hidden; showCloseButton reveals it once the step unlocks or is closable.
            closeButton.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams layoutParams;
            // The 32 by 31 dp size is converted with the screen density, so density 2.0 gives 64
            // by 62 px. The 20 px margins below are raw pixels and apply only when leftMargin is
            // true.
            layoutParams = new FrameLayout.LayoutParams((int) (32 * context.getResources()
                    .getDisplayMetrics().density), (int) (31 * context.getResources()
                    .getDisplayMetrics().density));
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            if (leftMargin)
                layoutParams.setMargins(20, 20, 0, 0);

            closeButton.setLayoutParams(layoutParams);
            StateListDrawable drawable = new StateListDrawable();

            // A "close" image in the Magnet directory is used for every state. Without it, the
            // button falls back to a grey oval ring with a bold X, whose stroke thickens from 5 to
            // 8 when pressed.
            if (new File(MagnetUtils.getMagnetDirectory(getApplicationContext())
                    .toString() + File.separator + "close").exists())
            {
                final Drawable closeDrawable = Drawable.createFromPath(MagnetUtils
                        .getMagnetDirectory(getApplicationContext()).toString()
                        + File.separator + "close");
                drawable.addState(new int[] {
                        android.R.attr.state_pressed
                }, closeDrawable);
                drawable.addState(new int[] {
                        android.R.attr.state_focused
                }, closeDrawable);
                // An empty state set matches any state, and StateListDrawable picks the first
                // matching entry, so this default must be added last.
                drawable.addState(new int[] {}, closeDrawable);

            }
            else
            {
                GradientDrawable normalDrawable = new GradientDrawable();
                normalDrawable.setShape(GradientDrawable.OVAL);
                normalDrawable.mutate();
                normalDrawable.setStroke(5, Color.argb(255, 70, 70, 70));

                GradientDrawable pressedDrawable = new GradientDrawable();
                pressedDrawable.setShape(GradientDrawable.OVAL);
                pressedDrawable.mutate();
                pressedDrawable.setStroke(8, Color.argb(255, 70, 70, 70));

                closeButton.setText("X");
                closeButton.setTypeface(null, Typeface.BOLD);
                closeButton.setTextColor(Color.argb(255, 70, 70, 70));

                drawable.addState(new int[] {
                        android.R.attr.state_pressed
                }, pressedDrawable);
                drawable.addState(new int[] {
                        android.R.attr.state_focused
                }, normalDrawable);
                drawable.addState(new int[] {}, normalDrawable);
            }
            // setBackground exists from API 16; older devices need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                closeButton.setBackground(drawable);
            else
                closeButton.setBackgroundDrawable(drawable);
            // Routing the click through onBackPressed makes the button obey the same locked check
            // and reward and finish path as the back key.
            closeButton.setOnClickListener(new Button.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });
        }
        return closeButton;
    }

    /**
     * Builds the framed layout for a non-fullscreen first HTML step, only once. Size comes from
     * the step content in dp times density. For example, 300 by 250 dp at density 2 is 600 by 500
     * px.
     */
    private FrameLayout createOverlay(Context context, AdStep adStep)
    {
        if (overlayLayout == null)
        {
            overlayLayout = new FrameLayout(context);
            int width = (int) (((AdStepImpl)adStep).getContent().getSize().getWidth() * activityContext
                    .getResources()
                    .getDisplayMetrics().density);

            int height = (int) (((AdStepImpl)adStep).getContent().getSize().getHeight() * activityContext
                    .getResources()
                    .getDisplayMetrics().density);

            DisplayMetrics dm = new DisplayMetrics();

            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);

            // the shadow frame is only drawn when the full margin fits on screen
            boolean hasShadow = true;
            int margin = 51;
            // With a 720 px wide screen, 600 + 51 fits, so margin stays 51 and the overlay is 651
            // by 551 px. On a 620 px screen, margin becomes 20 and the shadow is dropped. The
            // height check then uses the possibly reduced margin.
            if (width + margin > dm.widthPixels)
            {
                margin = dm.widthPixels - width;
                hasShadow = false;
            }
            if (height + margin > dm.heightPixels)
            {
                margin = dm.heightPixels - height;
                hasShadow = false;
            }

            FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(width + margin, height
                    + margin);
            contentViewParams.gravity = Gravity.CENTER;

            overlayLayout.setLayoutParams(contentViewParams);

            // The shadow comes from "shadow.9.png" in the Magnet directory; a missing or
            // undecodable file just leaves no background.
            if(hasShadow)
            {
                Drawable viewDrawable = loadDrawable(MagnetUtils
                        .getMagnetDirectory(getApplicationContext()).toString()
                        + File.separator + "shadow.9.png", activityContext);
                if (viewDrawable != null)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        overlayLayout.setBackgroundDrawable(viewDrawable);
                    else
                        overlayLayout.setBackground(viewDrawable);
            }

            // FrameLayout draws later children on top, so the spinner sits under the ad view and
            // the close button and logo sit above it. The logo's top offset is margin / 2 + 8 in
            // integer math, which gives 33 px for margin 51.
            overlayLayout.addView(createSpinner(context));
            overlayLayout.addView(adView);
            overlayLayout.addView(createCloseButton(activityContext, false));
            overlayLayout
                    .addView(createLogo(activityContext, margin / 2 + 8));

            // A 500 ms fade-in; fillAfter keeps the overlay at full opacity once it ends.
            AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
            alpha.setDuration(500);
            alpha.setFillAfter(true);
            overlayLayout.startAnimation(alpha);

            return overlayLayout;
        }
        else
            return overlayLayout;
    }

    /**
     * Built once. It is placed top right, with its top and right margins both equal to top in raw
     * pixels, and hidden entirely (GONE) when no "magnetLogo" file exists.
     */
    private ImageView createLogo(final Context context, int top)
    {
        if (logoView == null)
        {
            logoView = new ImageView(context);
            logoView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams;
            layoutParams = new FrameLayout.LayoutParams((int) (32 * context.getResources()
                    .getDisplayMetrics().density), (int) (31 * context.getResources()
                    .getDisplayMetrics().density));
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            layoutParams.setMargins(0, top, top, 0);

            logoView.setLayoutParams(layoutParams);

            if (new File(MagnetUtils.getMagnetDirectory(getApplicationContext())
                    .toString()
                    + File.separator + "magnetLogo").exists())
            {
                final Drawable logoDrawable = Drawable.createFromPath(MagnetUtils
                        .getMagnetDirectory(getApplicationContext()).toString()
                        + File.separator + "magnetLogo");
                logoView.setImageDrawable(logoDrawable);
            }
            else
                logoView.setVisibility(View.GONE);

            // A zero-length animation from 0.2 to 0.2 with fillAfter holds the logo at 20% opacity
            // over video steps.
            if (format.equals(MagnetFormats.Video))
            {
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 0.2f);
                alphaAnimation.setDuration(0);
                alphaAnimation.setFillAfter(true);
                logoView.startAnimation(alphaAnimation);
            }

            return logoView;
        }
        else
            return logoView;
    }

    /**
     * Built once as a centred 90 dp square. It is made visible and set spinning 500 ms later
     * through a Handler on the main thread.
     */
    private ProgressSpinner createSpinner(final Context context)
    {
        if (spinner == null)
        {
            spinner = new ProgressSpinner(context);
            final FrameLayout.LayoutParams spinnerLayoutParams =new FrameLayout.LayoutParams(
                    (int)(90 * activityContext.getResources().getDisplayMetrics().density),
                    (int)(90 * activityContext.getResources().getDisplayMetrics().density));

            spinnerLayoutParams.gravity =  Gravity.CENTER;
            spinner.setLayoutParams(spinnerLayoutParams);
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    spinner.setVisibility(View.VISIBLE);
                    spinner.startSpinning();
                }

            }, 500L);
            return spinner;
        }
        else
            return spinner;
    }

    /**
     * Reports a click for this step when the event is the step's trigger event, or when a video
     * step reports OnView. && binds tighter than ||, so the condition reads trigger OR (video AND
     * OnView). The event time is stored in seconds before sendClick.
     */
    private void trackStepEvent(ImpressionDetail impression, StepEvents event)
    {
        final AdStep adStep = impression.getStep(adStepKey);
        if (adStep.getTriggerEvent().equals(event)
                || adStep.getFormat().equals(MagnetFormats.Video)
                && event.equals(StepEvents.OnView))
        {
            adStep.setEventTime(MagnetUtils.currentTimeSeconds());
            ImpressionManager.INSTANCE.sendClick(impression, adStepKey, getApplicationContext());
        }
        // After the click has been sent, OnView on a video step also ends the step, which opens
        // the next one. Other events need no further action here.
        switch (event)
        {
            case OnView:
                if (adStep.getFormat().equals(MagnetFormats.Video))
                    finishVideoStep();
                break;
        }
    }

    /**
     * Built once as a 32 dp square. Its left margin is 32 dp plus 40 px, so at density 2 it sits
     * at 104 px, right of the close button; the top margin is 17 px.
     */
    private View createReplayButton(Context context)
    {
        if (replayButton == null)
        {
            replayButton = new Button(context);
            replayButton.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) (32 * context.getResources().getDisplayMetrics().density),
                    (int) (32 * context.getResources().getDisplayMetrics().density));
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.setMargins((int) (32 * context.getResources()
                    .getDisplayMetrics().density) + 40, 17, 0, 0);

            replayButton.setLayoutParams(layoutParams);

            StateListDrawable drawable = new StateListDrawable();

            // Without a "replay" file the button keeps an empty StateListDrawable and shows no
            // image.
            if (new File(MagnetUtils.getMagnetDirectory(getApplicationContext())
                    .toString() + File.separator + "replay").exists())
            {
                final Drawable replayDrawable = Drawable.createFromPath(MagnetUtils
                        .getMagnetDirectory(getApplicationContext()).toString()
                        + File.separator + "replay");
                drawable.addState(new int[] {
                        android.R.attr.state_pressed
                }, replayDrawable);
                drawable.addState(new int[] {
                        android.R.attr.state_focused
                }, replayDrawable);
                drawable.addState(new int[] {}, replayDrawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                replayButton.setBackground(drawable);
            else
                replayButton.setBackgroundDrawable(drawable);
            replayButton.setOnClickListener(new Button.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Relaunches this activity for the previous step of the same impression, so
                    // key "2" opens step "1"; this screen then finishes. adStepKey must be numeric
                    // for Integer.valueOf.
                    activityContext.startActivity(new Intent(activityContext,
                            MagnetInterstitialActivity.class)
                            .putExtra("EXTRA_IMPRESSION_ID", impressionId)
                            .putExtra("EXTRA_ADSTEP_KEY",
                                    String.valueOf(Integer.valueOf(adStepKey) - 1)));
                    finish();
                }

            });

            return replayButton;
        }
        else
            return replayButton;
    }

    /**
     * Locks the screen to the step's orientation. It keeps the reverse variant when the display is
     * currently at 270 degrees in landscape or 180 degrees in portrait, so the picture does not
     * flip. Any other orientation value leaves the request unchanged.
     */
    private void applyOrientation()
    {
        final MagnetOrientation orientation = ((AdStepImpl)impression.getStep(adStepKey)).getOrientation();
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (orientation)
        {
            case Landscape:
                if (rotation == Surface.ROTATION_270)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                break;
            case Portrait:
                if (rotation == Surface.ROTATION_180)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                break;
        }
    }

    /**
     * closeButton must already exist, which createContentView ensures on every path that keeps the
     * activity running.
     */
    final void showCloseButton()
    {
        locked = false;
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the logo from 20% to full in 200 ms, then schedules a fade back after 3000 ms unless
     * hideLogo has already run.
     */
    final void showLogo()
    {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        logoView.startAnimation(alphaAnimation);
        logoVisible = true;
        new Handler().postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                if (logoVisible)
                    hideLogo();
            }
        }, 3000);

    }

    /**
     * A one-second fade back to 20% that also clears the flag, so a later background tap can show
     * the logo again.
     */
    final void hideLogo()
    {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        logoView.startAnimation(alphaAnimation);
        logoVisible = false;
    }

    /**
     * Clears the ad-showing status and always finishes. Only for video steps does it first ask
     * ImpressionManager to open the step after this one.
     */
    final void finishVideoStep()
    {
        DeviceStatus.setAdShowing(false);
        if (format.equals(MagnetFormats.Video))
            ImpressionManager.INSTANCE.openNextStep(impression,adStepKey, activityContext);
        finish();
    }

    final void finishHtmlStep()
    {
        DeviceStatus.setAdShowing(false);
        if (format.equals(MagnetFormats.Html))
            ImpressionManager.INSTANCE.openPrevStep(impression,adStepKey, activityContext);
        finish();
    }

    /**
     * A reward fires only for a video step that is not closable from the start, and only if a
     * MagnetRewardAd instance is active.
     */
    final void grantReward()
    {
        if (format.equals(MagnetFormats.Video)
                && !impression.getStep(adStepKey).isClosable())
        {
            MagnetRewardAd rewardAd = MagnetRewardAd.getActiveInstance();
            if (rewardAd != null)
                rewardAd.onRewarded();
        }
    }

    View createContentView()
    {
        FrameLayout frameLayout = new FrameLayout(activityContext);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        frameLayout.removeAllViews();
        // Fullscreen steps and framed steps take their background colours from different
        // ColorConfig entries.
        if (((AdStepImpl)impression.getStep(adStepKey)).isFullscreen())
            frameLayout.setBackgroundColor(Color.parseColor(ColorConfig.fullscreenBackground));
        else
            frameLayout.setBackgroundColor(Color.parseColor(ColorConfig.overlayBackground));

        adView = AdViewFactory.createAdView(null, impression, adStepKey,
                activityContext);

        // instanceof is false for null, so a factory that returns no view skips the listener and
        // is handled by the check below.
        if (adView instanceof StepViewControls)
            ((StepViewControls) adView)
                    .setEventListener(new ActivityEventListener()
                    {

                        @Override
                        public void onView()
                        {
                            trackStepEvent(impression, StepEvents.OnView);
                        }

                        @Override
                        public void onUnlock()
                        {
                            // The close button is revealed before the unlock event is tracked, so
                            // the user can leave even while the click report runs.
                            showCloseButton();
                            trackStepEvent(impression, StepEvents.OnUnLock);
                        }

                        @Override
                        public void onLoad()
                        {
                            trackStepEvent(impression, StepEvents.OnLoad);
                        }

                    });

        // A null ad view finishes the screen and returns the bare frame; onCreate then sees
        // isFinishing and skips the close button.
        if (adView == null)
        {
            this.finish();
            return frameLayout;
        }

        AdStep firstStep = impression.getStep("0");
        // Only a non-fullscreen HTML step "0" gets the framed overlay, sized from step "0". Every
        // other step fills the screen, with the close button and logo at 20 px margins.
        if (format.equals(MagnetFormats.Html)
                && adStepKey.equals("0")
                && !((AdStepImpl)firstStep).isFullscreen())
            frameLayout.addView(createOverlay(activityContext,
                    firstStep));
        else
        {
            frameLayout.addView(createSpinner(activityContext));
            frameLayout.addView(adView);
            frameLayout.addView(createCloseButton(activityContext, true));
            frameLayout.addView(createLogo(activityContext, 20));
        }
        // A replay button appears on an HTML step that follows a video step, for example step "1"
        // after video step "0".
        if (format.equals(MagnetFormats.Html)
                && !adStepKey.equals("0")
                && impression.getStep(String.valueOf(Integer.valueOf(adStepKey) - 1)).getFormat()
                .equals(MagnetFormats.Video))
            frameLayout.addView(createReplayButton(activityContext));


        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.setClickable(true);
        frameLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Tapping the background reveals the logo only on a first-step HTML ad, and not
                // while it is already shown.
                if (format.equals(MagnetFormats.Html)
                        && adStepKey.equals("0") && !logoVisible)
                    showLogo();
            }

        });
        return frameLayout;
    }

    @Override
    public void onBackPressed()
    {
        // Order matters: playback stops and references are dropped before the reward is granted.
        // finishVideoStep may then open the next step before the default back handling runs.
        if (!locked)
        {
            if (adView instanceof StepViewControls)
                ((StepViewControls) adView).stopPlayback();

            adView = null;
            contentView = null;
            grantReward();
            finishVideoStep();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to precede the view
        // building below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Assigned before any builder runs, because they all size and create views through
        // activityContext.
        activityContext = this;

        // Both extras must be present, and the impression must be known to ImpressionManager,
        // since its steps are read immediately below.
        impressionId = getIntent().getStringExtra("EXTRA_IMPRESSION_ID");
        impression = ImpressionManager.INSTANCE.getImpression(impressionId);
        adStepKey = getIntent().getStringExtra("EXTRA_ADSTEP_KEY");

        stepType = impression.getStep(adStepKey).getStepType();
        format = impression.getStep(adStepKey).getFormat();

        applyOrientation();

        contentView = createContentView();
        setContentView(contentView);

        // A step without a view has already finished the screen and made no close button.
        if (!isFinishing() && impression.getStep(adStepKey).isClosable())
            showCloseButton();
    }

    @Override
    protected void onDestroy()
    {
        // Also stops playback when the screen closes by another route, such as finish from a video
        // OnView, not just by back.
        if (adView instanceof StepViewControls)
            ((StepViewControls) adView).stopPlayback();
        adView = null;
        contentView = null;
        super.onDestroy();
    }
}
