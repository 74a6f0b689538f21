/*
 * Background request for one ad. It checks connectivity, builds the query from the owner's key,
 * step type and reward flag, and parses the JSON reply into an ImpressionDetail with Gson. The
 * impression is registered with ImpressionManager before the owner's timer is started on the main
 * thread. Every failure path ends in owner.onFailure.
 */
package ir.priraro.sdk;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests one ad for its owner on a background thread (it is also started from the refresh
 * Timer). The reply is registered with ImpressionManager and handed to the owner on the main
 * thread; a failure goes to owner.onFailure.
 */
class AdTask implements Runnable {

    private final BaseAd owner;

    AdTask(BaseAd owner) {
        this.owner = owner;
    }

    void execute() {
        // Each call starts a new thread, so calling execute twice sends two requests.
        new Thread(this, "Get ad").start();
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        try {
            Context context = owner.getContext();
            // Throwing here sends the no-network case down the same catch path as other failures.
            if (!MagnetUtils.isNetworkAvailable(context))
                throw new IOException("No network");
            // The reward flag is true only when the owner is a MagnetRewardAd.
            AdRequest request = new AdRequestBuilder(context, owner.getAdKey(), owner.getStepType(), owner instanceof MagnetRewardAd).build();
            URL url = new URL("https://srv.nimbus.example/api/nimbus/v2/android/ad?" + request.buildQueryString());
            con = (HttpURLConnection) url.openConnection();
            // Any status other than 200 is treated as a failure, and the body is not read.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("Ad request -> response code: " + con.getResponseCode());
            final ImpressionDetail impression = new Gson().fromJson(new InputStreamReader(con.getInputStream()), ImpressionDetail.class);
            // The impression is added here on the worker thread, before the main-thread post hands
            // it to the owner.
            ImpressionManager.INSTANCE.addImpression(impression);
            MagnetUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    owner.startImpressionTimer(impression);
                }
            });
        } catch (Exception e) {
            // Any exception, including a JSON parse error, reaches onFailure with code -1, and the
            // call is made on this worker thread.
            SdkLog.logException(e);
            owner.onFailure(-1, e.toString());
        } finally {
            // The connection is closed on success and on failure; it is still null only if the
            // failure came before openConnection.
            if (con != null)
                con.disconnect();
        }
    }
}
