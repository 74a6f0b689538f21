/*
 * A static entry point holding one shared settings object and the application context that was
 * initialised last.
 */
package ir.priraro.sdk;

import android.content.Context;

/**
 * Entry point of the SDK.
 */
public class MagnetSDK {

    private static final MagnetSettings settings = new MagnetSettings();
    private static Context initializedApp;

    /**
     * Makes the app uid, starts the logger (sending the previous run's log), cleans up old files,
     * fetches the initial configuration and asks for a location update. Runs once per
     * application; later calls do nothing.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        // Compares by identity with the application context, so calls from several activities of
        // one app count as one.
        if (app == initializedApp)
            return;
        // Recorded before the setup steps, so if one of them throws, later calls still return
        // early and the steps are not retried.
        initializedApp = app;
        MagnetUtils.ensureAppUid(context);
        MagnetLogger.INSTANCE.init(context);
        MagnetUtils.cleanupMagnetDirectory(context);
        new InitialConfigFetcher(context, null).startFetch();
        MagnetUtils.requestLocationUpdate(context);
    }

    public static MagnetSettings getSettings() {
        return settings;
    }
}
