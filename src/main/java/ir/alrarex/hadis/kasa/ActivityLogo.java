/*
 * Runs once per launch on the main thread. The prefs writes are committed before the event thread
 * and the countdown start, so any later reader sees the new entry count and hours.
 */
package ir.alrarex.hadis.kasa;

import android.os.Bundle;

/**
 * The launcher splash. It counts the entry, keeps the install and last-open hours, posts the logo
 * event and after the countdown opens HomePage.
 */
public class ActivityLogo extends MainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);

		// Refreshes hoursSinceEpoch, which both hour prefs below store.
		updateTime();
		// The first run (no entry counted yet) keeps its hour as the install hour.
		if (prefs.getInt("enterNumber", 0) == 0)
			prefsEditor.putInt("subHourInstall", hoursSinceEpoch);
		// A missing count reads as 0, so the first launch stores 1.
		prefsEditor.putInt("enterNumber", prefs.getInt("enterNumber", 0) + 1);
		prefsEditor.putInt("finallCallHour", hoursSinceEpoch);
		prefsEditor.commit();

		new Thread(new PostLogoParamTask(this, "logoShowed", "logoShowed")).start();
		// Total 3000 ms with a tick every 1000 ms.
		new LogoCountdownTimer(this, 3000, 1000).start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The splash is left for good once HomePage is in front, so Back there does not return here.
		finish();
	}
}
