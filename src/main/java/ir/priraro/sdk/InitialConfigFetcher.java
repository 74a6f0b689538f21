/*
 * Fetches the SDK's initial configuration once on a background thread by POSTing the device
 * request as JSON and parsing the JSON reply into a DeviceConfiguration. The reply's log, location
 * and cache settings go into MagnetSDK's settings, and its colours and texts go into ColorConfig's
 * static fields, after which the listener hears success. Every failure path, from no network to a
 * bad reply, ends in initialConfigFailed, and the connection is always disconnected.
 */
package ir.priraro.sdk;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Internal use only.
 */
class InitialConfigFetcher implements Runnable {

    private Thread thread;
    private String threadName = "Get initial configuration";
    private Context context;
    private MagnetAdRequestObjectExtended requestObject;
    private InitialConfigListener listener;

    InitialConfigFetcher(Context context, InitialConfigListener listener) {
        this.context = context;
        this.listener = listener;
        // The request is built once, with an empty key and the MobileBanner step type, and reused
        // as the POST body.
        AdRequest req = new AdRequestBuilder(context, "", MagnetStepType.MobileBanner, false).build();
        this.requestObject = new MagnetAdRequestObjectExtended(req);
    }

    void startFetch() {
        // One thread per instance: every call after the first does nothing, even after the fetch
        // has ended, so a retry needs a new fetcher.
        if (thread == null) {
            thread = new Thread(this, threadName);
            thread.start();
        }
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL("https://srv.nimbus.example/api/nimbus/v2/android/InitialConfiguration");

            // With no connected or connecting network, no request is made and the thrown
            // IOException routes to the failure callback.
            if (MagnetUtils.isNetworkAvailable(context)) {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");

                Gson gson = new Gson();
                String json = gson.toJson(requestObject);

                OutputStream out = urlConnection.getOutputStream();
                out.write(json.getBytes());
                out.flush();

                int responseCode = urlConnection.getResponseCode();

                // Any response code other than 200 is treated as a failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream in = urlConnection.getInputStream();
                    if (in != null) {
                        InputStreamReader reader = new InputStreamReader(in);
                        // For an empty body Gson can return null; the getters below then throw
                        // into the generic catch, which reports failure.
                        DeviceConfiguration deviceConfiguration = gson.fromJson(reader, DeviceConfiguration.class);

                        MagnetSDK.getSettings().setLogConfig(deviceConfiguration.getLogConfig());
                        MagnetSDK.getSettings().setLocationConfig(deviceConfiguration.getLocationConfig());
                        MagnetSDK.getSettings().setCacheConfig(deviceConfiguration.getCacheConfig());

                        ColorConfig.backgroundColor = deviceConfiguration.getBackgroundColor();
                        ColorConfig.titleColor = deviceConfiguration.getTitleColor();
                        ColorConfig.descriptionColor = deviceConfiguration.getDescriptionColor();
                        ColorConfig.buttonColor = deviceConfiguration.getButtonColor();
                        ColorConfig.buttonTextColor = deviceConfiguration.getButtonTextColor();
                        ColorConfig.borderColor = deviceConfiguration.getBorderColor();
                        ColorConfig.iconBorderColor = deviceConfiguration.getIconBorderColor();
                        ColorConfig.ratingColor = deviceConfiguration.getRatingColor();

                        ColorConfig.buttonText = deviceConfiguration.getButtonText();
                        ColorConfig.closeText = deviceConfiguration.getCloseText();

                        // Success is reported only after all settings and colours are stored, so a
                        // listener can read them at once.
                        if (listener != null)
                            listener.initialConfigSuccessful();

                    } else {
                        throw new IOException();
                    }
                } else {
                    throw new IOException("Initial config -> response code: " + urlConnection.getResponseCode());
                }
            } else {
                throw new IOException("No network");
            }
        } catch (MalformedURLException e) {
            SdkLog.logException(e);
            if (listener != null)
                listener.initialConfigFailed();
        } catch (IOException e) {
            SdkLog.logException(e);
            if (listener != null)
                listener.initialConfigFailed();
        } catch (Exception e) {
            // This catch also takes runtime errors, such as those from parsing or null values, so
            // the listener always hears exactly one outcome.
            SdkLog.logException(e);
            if (listener != null)
                listener.initialConfigFailed();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }
}
