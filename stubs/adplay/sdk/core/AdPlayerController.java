// Stand-in for the adPlay video-ad network's player (adplay.sdk.core.AdPlayerController): fills the
// plug-in's adPlayActivity with the placeholder ad from AdPlayManager.adConfig, a VideoView that
// reports to the activity's MediaPlayer callbacks or a WebView that talks to the page through the
// plug-in's WebAppInterface, and reports to the app's adPlayListener.
package adplay.sdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import org.json.JSONObject;

import ir.garnoRen.plugin.WebAppInterface;

public class AdPlayerController {
    // milliseconds of the video played, and after how many the user may skip it
    public static int elapsedTime = 0;
    public static int skipTime = 0;

    static Activity playerActivity;
    static VideoView videoView;
    static WebView webView;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void startVideo(Bundle savedInstanceState, Activity activity) {
        playerActivity = activity;
        webView = null;
        elapsedTime = 0;
        JSONObject video = AdPlayManager.adConfig.optJSONObject("video");
        skipTime = video.optInt("skipTime");
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(activity);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        activity.setContentView(frame);
        videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) activity);
        videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) activity);
        videoView.setOnErrorListener((MediaPlayer.OnErrorListener) activity);
        videoView.setOnTouchListener((View.OnTouchListener) activity);
        videoView.setVideoURI(Uri.parse(video.optString("uri")));
    }

    public static void onVideoPrepared(MediaPlayer mp) {
        videoView.start();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoView != null && videoView.isPlaying()) {
                    elapsedTime = videoView.getCurrentPosition();
                    mainHandler.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    // The video was seen to its end: the app is told, then the web frame follows or the player closes.
    public static void onVideoCompleted(Activity activity) {
        elapsedTime = skipTime;
        AdPlayManager.listener.onActionComplete();
        if (activity.getIntent().getBooleanExtra("webFrame", false))
            startWeb(null, activity);
        else
            closePlayer();
    }

    public static void startWeb(Bundle savedInstanceState, Activity activity) {
        playerActivity = activity;
        videoView = null;
        JSONObject web = AdPlayManager.adConfig.optJSONObject("web");
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(webView, web, activity.getIntent().getStringExtra("type")),
                "adPlay");
        webView.loadDataWithBaseURL(null, web.optString("html"), "text/html", "UTF-8", null);
        activity.setContentView(webView);
    }

    // Stops the ad, finishes the player and tells the app the ad was closed.
    public static void closePlayer() {
        if (playerActivity == null)
            return;
        if (videoView != null)
            videoView.stopPlayback();
        playerActivity.finish();
        playerActivity = null;
        videoView = null;
        webView = null;
        AdPlayManager.listener.onAdClose();
    }
}
