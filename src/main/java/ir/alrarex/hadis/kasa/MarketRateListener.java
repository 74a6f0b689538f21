/*
 * Builds a view intent pinned to one store app's package and starts it from the settings activity;
 * if no app can handle it, a short toast asks the user to install that store.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's store page in Myket when KasaApp.storeName is "myket", and in Bazaar otherwise.
 */
class MarketRateListener implements View.OnClickListener {
	final Settings settings;

	MarketRateListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		// Any storeName other than the exact, case-sensitive "myket" takes the Bazaar branch.
		if (KasaApp.storeName.equals("myket")) {
			marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("myket://application/#Intent;scheme=myket;package="
					+ settings.getApplication().getPackageName()
					+ ";refId=[REF_ID];end"));
			marketIntent.setPackage("ir.mservices.market");

		} else {
			marketIntent.setData(Uri.parse("bazaar://details?id="
					+ settings.getApplication().getPackageName()));
			marketIntent.setPackage("com.farsitel.bazaar");
		}
		// setPackage restricts the intent to the store app, so the start throws
		// ActivityNotFoundException when that app is not installed.
		try {
			settings.startActivity(marketIntent);
		} catch (ActivityNotFoundException anf) {
			// The toast is shown on KasaApp.currentActivity, not on settings.
			if (KasaApp.storeName.equals("myket")) {
				Toast.makeText(KasaApp.currentActivity, "لطفا مایکت را نصب نمایید",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(KasaApp.currentActivity, "لطفا بازار را نصب نمایید",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
