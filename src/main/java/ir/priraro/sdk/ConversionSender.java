/*
 * Reports one ad conversion to the server on a background thread and, for rewarded impressions,
 * passes the server's reply to the active reward ad. The constructor builds a MagnetConversion
 * from the request and timing values. start() launches run(), which posts the conversion as JSON.
 * Depending on the outcome, run() then either notifies the reward or closes the ad.
 */
package ir.priraro.sdk;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ConversionSender implements Runnable {

    private MagnetConversion conversion;
    private Thread thread;
    private String threadName;
    private ImpressionDetail impression;
    private Context context;

    ConversionSender(AdRequest request, ImpressionDetail impression, long loadTime, long displayTime, int stepId, Context context) {
        this.conversion = new MagnetConversion(request, impression, loadTime, displayTime, stepId);
        this.impression = impression;
        this.threadName = "send click infos";
        this.context = context;
    }


    /**
     * Guarded by the thread field, so a second start() on the same sender does nothing. Each
     * conversion needs its own sender.
     */
    void start() {
        if (thread == null) {
            thread = new Thread(this, threadName);
            thread.start();
        }
    }


    @Override
    public void run() {
        HttpURLConnection con = null;
        try {
            URL obj = new URL("https://srv.priraro.ir/api/magnet/v2/android/conversion");
            // Without a network nothing is sent and no close is dispatched, so a waiting rewarded
            // ad is left as it is.
            if (MagnetUtils.isNetworkAvailable(context)) {
                con = (HttpURLConnection) obj.openConnection();
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                Gson gson = new Gson();
                String reqBody = gson.toJson(this.conversion);
                OutputStream os = con.getOutputStream();
                // getBytes() encodes the body in the platform default charset.
                os.write(reqBody.getBytes());
                os.flush();
                int responseCode = con.getResponseCode();
                // Looked up once per send. If no reward ad is active, a 200 reply is never read.
                BaseAd baseAd = MagnetRewardAd.getActiveInstance();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (this.impression.isRewarded() && baseAd != null) {
                        InputStream responseStream = con.getInputStream();
                        if (responseStream != null) {
                            Reader reader = new InputStreamReader(responseStream);
                            ConversionDetail conversionDetail = gson.fromJson(reader, ConversionDetail.class);
                            baseAd.notifyRewardOnMainThread(conversionDetail.getVerificationToken(), conversionDetail.getTrackingId());
                        } else {
                            throw new IOException();
                        }
                    }
                } else {
                    throw new IOException("Conversion -> response code: " + con.getResponseCode());
                }
            }
        } catch (MalformedURLException mufe) {
            SdkLog.error(mufe);
        } catch (IOException ioe) {
            // On a non-200 response, a network error or a timeout a current rewarded ad is closed
            // before the error is logged, so it does not wait for a result.
            closeRewardAd();
            SdkLog.error(ioe);
        } catch (Exception ex) {
            // So is it when the reply is empty or can't be parsed.
            closeRewardAd();
            SdkLog.error(ex);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Acts only for a rewarded impression, so failed conversions of other impressions are just
     * logged.
     */
    private void closeRewardAd() {
        BaseAd baseAd = MagnetRewardAd.getActiveInstance();
        if (this.impression.isRewarded() && baseAd != null) {
            baseAd.dispatchClose();
        }
    }
}
