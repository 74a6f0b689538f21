/*
 * Flips the LCDLight preference, which defaults to true, and updates the settings screen's lamp
 * icon and label, showing a long toast that explains the new state.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;
import android.widget.Toast;

class LcdLightToggleListener implements View.OnClickListener {
	final Settings settings;

	LcdLightToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		if (Settings.prefs.getBoolean("LCDLight", true)) {
			settings.lightImage.setImageResource(R.drawable.lamp_of);
			Settings.prefsEditor.putBoolean("LCDLight", false);
			settings.lightText.setText("خاموش");
			Toast.makeText(
					settings.getApplicationContext(),
					"زمان روشن ماندن نور صفحه وابسته به تنظیمات دیوایس اندروید",
					Toast.LENGTH_LONG).show();
		} else {
			settings.lightImage.setImageResource(R.drawable.lamp_on);
			Settings.prefsEditor.putBoolean("LCDLight", true);
			settings.lightText.setText("روشن ماندن صفحه");
			Toast.makeText(settings.getApplicationContext(),
					"حالت مطالعه، نور صفحه همیشه روشن می ماند", Toast.LENGTH_LONG).show();
		}
		// A single commit covers both branches, so the new value is written to storage only here,
		// after whichever put ran above.
		Settings.prefsEditor.commit();
	}
}
