// Stand-in for the adPlay video-ad network's SDK core (adplay.sdk.core.AdPlayManager): a network that
// always has an ad to show. init keeps the app's listener and activity and makes a local placeholder
// ad available (adConfig: a video and a web page); showing starts the plug-in's adPlayActivity,
// which AdPlayerController and WebAdBridge drive.
package adplay.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import ir.garnoRen.plugin.adPlayActivity;
import ir.garnoRen.plugin.adPlayListener;

public class AdPlayManager {
    // The placeholder web ad. "adPlay" is the name WebAppInterface is added under (AdPlayerController).
    static final String PLACEHOLDER_PAGE = "<html><body style=\"margin:0;padding:24px;background:#202020;"
            + "color:#ffffff;font-family:sans-serif;text-align:center\">"
            + "<h2 id=\"title\"></h2>"
            + "<button onclick=\"adPlay.DA('0',data.title,data.url,'','webBanner','','0','true')\">"
            + "\u0645\u0634\u0627\u0647\u062f\u0647</button> "
            + "<button onclick=\"adPlay.close()\">\u0628\u0633\u062a\u0646</button>"
            + "<script>var data=JSON.parse(adPlay.ATW());"
            + "document.getElementById('title').textContent=data.title;</script>"
            + "</body></html>";

    public static JSONObject adConfig = null;
    public static boolean disposed = false;
    public static String developmentDevice = "";
    public static String platform = "";
    public static String testMode = "";
    public static adPlayListener listener = null;
    public static Activity currentActivity = null;

    public static void init(Activity activity, String appKey, String packageName, adPlayListener cb,
            String platform) {
        currentActivity = activity;
        listener = cb;
        disposed = false;
        AdPlayManager.platform = platform;
        try {
            JSONObject video = new JSONObject();
            // A local file the host may place or tell its media player about.
            video.put("uri", Uri.fromFile(new File(activity.getFilesDir(), "adplay/placeholder.mp4")).toString());
            video.put("skipTime", 5000);
            JSONObject web = new JSONObject();
            web.put("title", "adPlay");
            web.put("url", "");
            web.put("html", PLACEHOLDER_PAGE);
            JSONObject config = new JSONObject();
            config.put("appKey", appKey);
            config.put("packageName", packageName);
            config.put("platform", platform);
            config.put("video", video);
            config.put("web", web);
            adConfig = config;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void applyPlatform(String platform) {
        if (adConfig == null)
            return;
        try {
            adConfig.put("platform", platform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // A video ad; with webFrame its web page follows the video.
    public static boolean isAdAvailable(boolean webFrame) {
        return !disposed && adConfig.has("video") && (!webFrame || adConfig.has("web"));
    }

    public static boolean isFullscreenBannerAvailable() {
        return !disposed && adConfig.has("web");
    }

    public static void release() {
        adConfig = null;
    }

    public static void showAd(boolean webFrame) {
        Intent intent = new Intent(currentActivity, adPlayActivity.class);
        intent.putExtra("type", "video");
        intent.putExtra("webFrame", webFrame);
        start(intent);
    }

    public static void showFullscreenBannerAd() {
        Intent intent = new Intent(currentActivity, adPlayActivity.class);
        intent.putExtra("type", "web");
        start(intent);
    }

    // The app calls show from worker threads; the activity is started on the main thread.
    private static void start(final Intent intent) {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentActivity.startActivity(intent);
            }
        });
    }
}
