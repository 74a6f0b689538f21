/*
 * Activity that hosts a video or web ad, chosen by the intent's "type" extra, and delegates start,
 * preparation, completion and errors to the static AdPlayerController. It pushes the screen toward
 * landscape and starts content only when the current configuration is already neither portrait nor
 * undefined. Back needs two presses. The first press arms a flag and shows a short toast. A later
 * press, while the flag is still set, closes the player for video, or finishes and notifies the
 * AdPlayManager listener for web.
 */
package ir.garnoRen.plugin;

import adplay.sdk.core.AdPlayManager;
import adplay.sdk.core.AdPlayerController;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class adPlayActivity extends Activity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener ,noProguard{
	boolean doubleBackToExitPressedOnce = false;

	@Override
	public void onBackPressed() {

		if (doubleBackToExitPressedOnce) {
			// The intent must carry a "type" extra; without it getStringExtra returns null and
			// equals throws.
			if (this.getIntent().getStringExtra("type").equals("video")) {
				if (AdPlayerController.elapsedTime < AdPlayerController.skipTime)
					AdPlayerController.closePlayer();
				else
					AdPlayerController.closePlayer();
			} else {
				finish();
				// The listener hears onAdClose after finish has been requested, and
				// super.onBackPressed then runs the default back handling.
				AdPlayManager.listener.onAdClose();
				super.onBackPressed();
			}

		} else {
			this.doubleBackToExitPressedOnce = true;

			Toast.makeText(this, "برای خروج دوباره کلیک کنید",
					Toast.LENGTH_SHORT).show();

			// Posted on this thread's looper with the activity as argument; it runs 2000 ms later.
			new Handler().postDelayed(new BackPressResetTask(this), 2000);
		}
	}

	public void onCompletion(MediaPlayer mp) {

		AdPlayerController.onVideoCompleted(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Retrieving screen orientation
		switch (this.getResources().getConfiguration().orientation) {
		// Undefined or portrait only requests sensor landscape and starts nothing on this pass.
		// Video or web start only in the default branch, and any other type starts nothing.
		case Configuration.ORIENTATION_UNDEFINED:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			break;
		default:
		if (this.getIntent().getStringExtra("type").equals("video")) {
			AdPlayerController.startVideo(savedInstanceState, this);
		} else {
			if (this.getIntent().getStringExtra("type").equals("web")) {
				AdPlayerController.startWeb(savedInstanceState, this);
			}
		}

			break;
		}

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("adPlayActivity", "error media player");
		AdPlayerController.closePlayer();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	public void onPrepared(MediaPlayer mp) {

		AdPlayerController.onVideoPrepared(mp);


	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed for other handlers.
		return false;
	}
}
