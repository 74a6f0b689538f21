/*
 * View for one ad step. The file is shown in a VideoView for Video format and in a WebView for
 * anything else. It is sized either to fill the parent or to the step's dp size, and it turns
 * playback or page events into listener calls. Any click on the view, including a link tapped
 * inside the page, is routed to ImpressionManager with this impression and step name.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;

/**
 * Shows one step's file: an Html page in a WebView, a Video in a VideoView. A click on the step
 * (or on a link in the page) goes to ImpressionManager.onClick. As StepViewControls, setEventListener
 * attaches the activity's listener and stopPlayback stops the video.
 */
class AdStepView extends FrameLayout implements StepViewControls {

    private ActivityEventListener listener;
    private VideoView videoView;

    AdStepView(final Context context, final ImpressionDetail impression, final String stepName, File file) {
        super(context);
        // The cast needs getStep to return an AdStepImpl, because only that class carries the
        // fullscreen flag and content size.
        AdStepImpl step = (AdStepImpl) impression.getStep(stepName);
        float density = context.getResources().getDisplayMetrics().density;
        if (step.isFullscreen())
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        else
            setLayoutParams(new FrameLayout.LayoutParams((int) (step.getContent().getSize().getWidth() * density),
                    (int) (step.getContent().getSize().getHeight() * density), Gravity.CENTER));

        if (step.getFormat() == MagnetFormats.Video) {
            videoView = new VideoView(context);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Events that come before setEventListener are dropped, because the listener
                    // is still null then.
                    if (listener != null)
                        listener.onLoad();
                }
            });
            // A video unlocks and then counts as viewed only when it plays to the end; stopping
            // early sends neither.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onUnlock();
                        listener.onView();
                    }
                }
            });
            videoView.setVideoURI(Uri.fromFile(file));
            addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // Playback starts at construction, before the view is attached or a listener is set.
            videoView.start();
        } else {
            WebView webView = new WebView(context);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // A page sends load and unlock together as soon as it finishes. Unlike video,
                    // this branch never sends onView.
                    if (listener != null) {
                        listener.onLoad();
                        listener.onUnlock();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Navigation inside the page is cancelled and turned into a click on this
                    // view, so it reaches the click listener set below.
                    performClick();
                    return true;
                }
            });
            addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.loadUrl(Uri.fromFile(file).toString());
        }

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImpressionManager.INSTANCE is shared, so every step view reports clicks to the
                // same manager.
                ImpressionManager.INSTANCE.onClick(impression, stepName, context);
            }
        });
    }

    @Override
    public void stopPlayback() {
        // Only video steps have a videoView; for page steps this does nothing.
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    public void setEventListener(ActivityEventListener activityEventListener) {
        this.listener = activityEventListener;
    }
}
