/*
 * Opens this app's Bazaar page with an ACTION_EDIT intent pinned to the Bazaar package, started
 * from the purchase handler's owner activity, then closes the dialog.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final PurchaseResultHandler host;

	RateDialogListener(PurchaseResultHandler host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setData(Uri.parse("bazaar://details?id="
				+ host.owner.getApplicationContext().getPackageName()));
		intent.setPackage("com.farsitel.bazaar");
		host.owner.startActivity(intent);
		// The dialog is dismissed only after startActivity returns.
		dialog.dismiss();
	}
}
