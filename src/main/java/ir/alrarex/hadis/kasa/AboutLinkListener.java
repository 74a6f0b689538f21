package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the site in a viewing app.
 */
class AboutLinkListener implements View.OnClickListener {
	
	final AboutPrg aboutPrg;
	
	AboutLinkListener(AboutPrg AboutPrg) {
		this.aboutPrg= AboutPrg;
	}

	
	
	@Override
	public void onClick(View v) {
		
		// Set before startActivity, so the flag is true even if the launch fails.
		AboutPrg.ideaDialogShown = true;
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example"));
        aboutPrg.startActivity(i);
		
	}
}
