/*
 * Reads the push's text, colours, sizes, sound settings and target from the starting intent, fills
 * the dialog with them and builds one ACTION_VIEW launch intent. Static fields keep the toast
 * text, toast length and hour where other classes can read them. The image task, the screen-wait
 * task and the close listener all receive this activity. Extra names must match the sender's keys
 * exactly, spelling included.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The push dialog started by MainActivity.showNotification and MyService with the push as extras.
 * Its button opens the push target; a "Direct" push opens the target at once and the dialog
 * closes itself.
 */
public class ActivityPush extends MainActivity {

	/**
	 * Static and shared; onCreate writes currentHour and the toast pair on every push dialog,
	 * replacing the previous values.
	 */
	public static int currentHour, pushToastLength;
	public static boolean pushShown, screenLocked;
	public static String pushToastMessage;

	ImageView pushIcon;
	boolean allSoundEnabled, soundOn, directOpen;
	String iconAddress, dataIntent, pushPackageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push);

		Intent push = getIntent();
		iconAddress = push.getStringExtra("PushIconAddress");
		pushPackageName = push.getStringExtra("appPackageName");
		soundOn = push.getBooleanExtra("SoundOn", false);
		directOpen = push.getBooleanExtra("Direct", false);
		allSoundEnabled = push.getBooleanExtra("ALL_Sound_pussh_boolean", false);
		dataIntent = push.getStringExtra("setDataIntent");
		String packageIntent = push.getStringExtra("setPackageIntent");
		pushToastMessage = push.getStringExtra("toatsPm");
		// The length defaults to 0 when absent; currentHour takes hour just after updateTime
		// refreshes it.
		pushToastLength = push.getIntExtra("toatsPmLenght", 0);
		updateTime();
		currentHour = hour;

		pushIcon = (ImageView) findViewById(R.id.imgPushIcon);
		TextView titleText = (TextView) findViewById(R.id.txtPushTitle);
		TextView messageText = (TextView) findViewById(R.id.txtPushMessage);
		Button actionButton = (Button) findViewById(R.id.btnPushAction);
		Button closeButton = (Button) findViewById(R.id.btnPushClose);
		titleText.setText(push.getStringExtra("title"));
		messageText.setText(push.getStringExtra("message"));
		// Colour extras must be colour strings that Color.parseColor accepts, such as #RRGGBB. The
		// sizes default to 18 sp and 14 sp.
		titleText.setTextColor(Color.parseColor(push.getStringExtra("titleColor")));
		messageText.setTextColor(Color.parseColor(push.getStringExtra("descriptionColor")));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, push.getIntExtra("titleSize", 18));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, push.getIntExtra("descriptionSize", 14));
		actionButton.setText(push.getStringExtra("btnDialog"));

		// The target as in showNotification: the Bazaar page, or a web link, or the given data and
		// package when the package has three characters or more.
		Intent launchIntent = new Intent(Intent.ACTION_VIEW);
		if (push.getBooleanExtra("BazarOrInternet", false)) {
			launchIntent.setData(Uri.parse("bazaar://details?id=" + pushPackageName));
			launchIntent.setPackage("com.farsitel.bazaar");
		} else {
			launchIntent.setData(Uri.parse(pushPackageName.substring(0, 3).equals("www") ? "http://" + pushPackageName : pushPackageName));
		}
		// A package extra of three or more characters replaces both the data and the package set
		// above, a Bazaar target included.
		if (packageIntent != null && packageIntent.length() >= 3) {
			launchIntent.setData(Uri.parse(dataIntent));
			launchIntent.setPackage(packageIntent);
		}

		new Thread(new PushImageLoadTask(this)).start();
		// A fresh one-element array, starting false, is handed to ScreenWaitTask together with the
		// PowerManager.
		new Thread(new ScreenWaitTask(this, new boolean[1], (PowerManager) getSystemService(POWER_SERVICE))).start();
		closeButton.setOnClickListener(new PushCloseClickListener(this));
		if (directOpen) {
			// The target is opened at once; the button then only logs the click and closes.
			try {
				startActivity(launchIntent);
			} catch (ActivityNotFoundException exception) {
				// When no app can handle the intent, only a short toast is shown and the rest of
				// this branch still runs.
				Toast.makeText(this, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
			}
			actionButton.setOnClickListener(new FinishClickListener(this));
			new Thread(new FinishDelayTask(this)).start();
		} else {
			actionButton.setOnClickListener(new LaunchIntentClickListener(this, launchIntent));
		}
	}

	/**
	 * Forwards the name and value unchanged to sendEvent.
	 */
	public void trackEvent(String name, String value) {
		sendEvent(name, value);
	}

	/**
	 * Plays only when pref soundON (default true) is on, the hour is 8 to 22 inclusive and
	 * silentMode is false.
	 */
	void playClickSound() {
		if (prefs.getBoolean("soundON", true) && hour < 23 && hour > 7 && !silentMode)
			buttonClickSound.start();
	}
}
