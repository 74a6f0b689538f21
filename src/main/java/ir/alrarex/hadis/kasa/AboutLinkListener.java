/*
 * Click handler that sets the static AboutPrg.ideaDialogShown flag, then opens a fixed web address
 * in a view activity started from the given AboutPrg.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutLinkListener implements View.OnClickListener {
	
	final AboutPrg aboutPrg;
	
	AboutLinkListener(AboutPrg aboutPrg) {
		this.aboutPrg= aboutPrg;
	}

	
	
	@Override
	public void onClick(View v) {
		
		AboutPrg.ideaDialogShown = true;
		aboutPrg.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example")));
		
	}
}
