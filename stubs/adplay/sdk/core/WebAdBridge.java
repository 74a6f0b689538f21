// Stand-in for the adPlay video-ad network's web bridge (adplay.sdk.core.WebAdBridge): carries out what
// the ad page asks through the plug-in's WebAppInterface. The page calls come on a background thread,
// so the work is posted to the main thread.
package adplay.sdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WebAdBridge {
    // "name=value" of every event the page has sent; the stand-in network keeps them
    public static final List<String> sentEvents = new ArrayList<String>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void onAdFail() {
        close();
    }

    public static void installPackage(String packageName, String url, String mobile) {
        open(AdPlayManager.currentActivity, url.length() > 0 ? url : "market://details?id=" + packageName);
    }

    // Opens the address of the ad the page shows.
    public static void displayAd(int index, String title, String url, String image, String type, String line,
            boolean fullscreen, int webFrame, Activity activity, JSONObject json) {
        if (url != null && url.length() > 0)
            open(activity, url);
    }

    public static void showToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AdPlayManager.currentActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Plays the ad again: the video, or the page.
    public static void replay() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = AdPlayerController.playerActivity;
                if (activity == null)
                    return;
                if ("video".equals(activity.getIntent().getStringExtra("type")))
                    AdPlayerController.startVideo(null, activity);
                else
                    AdPlayerController.webView.reload();
            }
        });
    }

    public static String getAdData(WebView webView, JSONObject json) {
        return json.toString();
    }

    public static void close() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdPlayerController.closePlayer();
            }
        });
    }

    public static void sendEvent(String name, String value, JSONObject json) {
        synchronized (sentEvents) {
            sentEvents.add(name + "=" + value);
        }
    }

    public static void onAdComplete(boolean fromBanner) {
        actionComplete();
    }

    public static void onInstallationComplete(String packageName) {
        actionComplete();
    }

    private static void actionComplete() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdPlayManager.listener.onActionComplete();
            }
        });
    }

    private static void open(final Activity activity, final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
