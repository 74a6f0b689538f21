/*
 * Base for ad types. loadAd records the key and container and starts an AdTask, while
 * startImpressionTimer stores the served impression, can schedule periodic reloads, and then hands
 * off to the subclass's onImpression. showFirstStep fetches step files and shows the first one,
 * and every failure passes through onFailure into the subclass's onError after the loading flag is
 * cleared. Listener callbacks are always posted to the main thread, and all instances share one
 * static application context.
 */
package ir.priraro.sdk;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Internal use only.
 */
abstract class BaseAd {

    /**
     * Set by loadAd and read back through getAdKey.
     */
    private String adKey;
    /**
     * Both are fixed by the constructor, and timerEnabled decides whether startImpressionTimer
     * schedules reloads.
     */
    private boolean refreshable, timerEnabled;
    private ImpressionDetail impression;
    /**
     * Each ad has at most one live timer: startImpressionTimer cancels the old one before creating
     * a new one, and a tick cancels it once the container's Activity is destroyed.
     */
    private Timer refreshTimer;
    private int retryCount = 0;
    private int viewCount = 0;

    /**
     * Set by loadAd, so a second call while a load is outstanding is ignored; onFailure clears it.
     */
    protected boolean loading;
    protected MagnetStepType stepType;
    protected ViewGroup container;

    protected MagnetAdLoadListener adLoadListener;
    protected MagnetRewardListener rewardListener;

    /**
     * Static, so constructing any ad overwrites the context that every instance uses, including in
     * listener callbacks.
     */
    protected static Context appContext;

    protected BaseAd(Context context, MagnetStepType stepType, boolean timerEnabled, boolean refreshable) {
        this.loading = false;
        this.refreshable = false;
        this.timerEnabled = false;
        this.retryCount = 0;
        this.viewCount = 0;

        appContext = context;
        this.stepType = stepType;
        // No-op listeners stand in until setAdLoadListener or setRewardListener is called, so the
        // notify methods can call them without a null check.
        adLoadListener = new MagnetAdLoadListener() {
            @Override
            public void magnetAdLoaded(Magnet magnet) {
            }

            @Override
            public void magnetAdFailed(Magnet magnet, String errMsg) {
            }

            @Override
            public void magnetAdClose(Magnet magnet) {
            }
        };
        rewardListener = new MagnetRewardListener() {
            @Override
            public void magnetRewardView(Magnet magnet, String code, String value) {
            }

            @Override
            public void magnetRewardClick(Magnet magnet, String code, String value) {
            }
        };

        this.timerEnabled = timerEnabled;
        this.refreshable = refreshable;
    }

    /**
     * Visible means the container is shown, the keyguard is not restricting input, and
     * DeviceStatus reports the screen on; with no container the result is false.
     */
    private boolean isVisibleToUser() {
        boolean visible = false;
        if (container != null) {
            KeyguardManager keyguardManager = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
            boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
            visible = container.isShown() && !isLocked && !DeviceStatus.isScreenOff();
        }
        return visible;
    }

    Context getContext() {
        return appContext;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    abstract void onError(int errorCode, String errorMessage);

    void startImpressionTimer(ImpressionDetail impressionDetail) {
        this.impression = impressionDetail;
        // With the timer enabled, an interval of 30000 is read by Timer as milliseconds, so the
        // first tick comes after 30 s and then every 30 s; ticks run on the Timer's own thread.
        if (timerEnabled) {
            TimerTask impressionTimerTask = new ImpressionTimerTask(this);
            // Cancels the previous impression's timer so that repeated impressions don't stack
            // reloads.
            if (refreshTimer != null)
                refreshTimer.cancel();
            refreshTimer = new Timer();
            long period = impressionDetail.getRefreshInterval();
            refreshTimer.scheduleAtFixedRate(impressionTimerTask, period, period);
        }
        // Runs whether or not a timer was scheduled.
        onImpression();
    }

    protected void loadAd(String adKey, ViewGroup container) {
        if (!loading) {
            loading = true;
            this.adKey = adKey;
            this.container = container;
            new AdTask(this).execute();
        }
    }

    /**
     * Finds the listener method by name through reflection. A null errorMessage selects the
     * (Magnet) overload, such as magnetAdLoaded, and a non-null one selects the (Magnet, String)
     * overload, such as magnetAdFailed. An unknown name or a throwing listener is only logged.
     */
    void notifyOnMainThread(final String methodName, final String errorMessage){
        MagnetUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Class<MagnetAdLoadListener> magnetAdLoadListenerClass = MagnetAdLoadListener.class;
                Method method = null;
                try {
                    if (errorMessage == null) {
                        method = magnetAdLoadListenerClass.getMethod(methodName, Magnet.class);
                    } else {
                        method = magnetAdLoadListenerClass.getMethod(methodName, Magnet.class, String.class);
                    }
                } catch (NoSuchMethodException e) {
                    SdkLog.logException(e);
                }

                if (method != null) {
                    try {
                        if (errorMessage == null) {
                            // Each callback gets a fresh Magnet built on the shared context.
                            method.invoke(adLoadListener, new Magnet(appContext));
                        } else {
                            method.invoke(adLoadListener, new Magnet(appContext), errorMessage);
                        }
                    } catch (IllegalAccessException e) {
                        SdkLog.logException(e);
                    } catch (InvocationTargetException e) {
                        SdkLog.logException(e);
                    }
                }
            }
        });
    }

    void notifyRewardOnMainThread(final String code, final String value) {
        MagnetUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // This method always reports a view and never a click.
                rewardListener.magnetRewardView(new Magnet(appContext), code, value);
            }
        });
    }

    abstract void onImpression();

    /** Downloads and verifies the impression's step files, shows step "0" in the container, then runs shown. */
    void showFirstStep(final Runnable shown) {
        // Read once, so the callbacks use the impression current at call time even if
        // startImpressionTimer replaces it meanwhile.
        final ImpressionDetail impression = getImpression();
        MagnetUtils.downloadSteps(getContext(), impression, 0, new AdLoadCallback() {
            @Override
            public void onLoaded() {
                ImpressionManager.INSTANCE.showStep(container, null, impression, "0", getContext());
                shown.run();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Sends download and checksum errors through onFailure so loading is cleared
                // before the subclass sees the error.
                onFailure(errorCode, errorMessage);
            }
        });
    }

    ImpressionDetail getImpression() {
        return impression;
    }

    void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Clears loading first, so the subclass's onError can start a new loadAd.
     */
    void onFailure(int errorCode, String errorMessage) {
        loading = false;
        onError(errorCode, errorMessage);
    }

    String getAdKey() {
        return adKey;
    }

    MagnetStepType getStepType() {
        return stepType;
    }

    int getRetryCount() {
        return retryCount;
    }

    int getViewCount() {
        return viewCount;
    }

    void dispatchClose() {
        MagnetUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                adLoadListener.magnetAdClose(new Magnet(appContext));
            }
        });
    }

    boolean isRefreshable() {
        return refreshable;
    }

    public void setAdLoadListener(MagnetAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setRewardListener(MagnetRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    // Reloads the ad on each tick while the ad container is visible to the user. Once the
    // container's screen is destroyed the timer is cancelled, so it holds neither.
    static class ImpressionTimerTask extends TimerTask {
        final BaseAd owner;

        ImpressionTimerTask(BaseAd owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            Context screen = owner.container == null ? null : owner.container.getContext();
            // A destroyed Activity stops the timer for good; a missing container or a non-Activity
            // context skips this check.
            if (screen instanceof Activity && ((Activity) screen).isDestroyed()) {
                owner.refreshTimer.cancel();
                return;
            }
            // An invisible tick does nothing but the timer keeps running, so reloads resume once
            // the container is shown again.
            boolean visible = owner.isVisibleToUser();
            if (visible) {
                // Starts a reload directly, without passing through loadAd's loading check.
                AdTask task = new AdTask(owner);
                task.execute();
            }
        }
    }
}
