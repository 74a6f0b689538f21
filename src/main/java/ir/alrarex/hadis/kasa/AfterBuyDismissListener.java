/*
 * Keeps the dialog it closes; a click dismisses only that dialog and does nothing else with the
 * purchase result.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.View;

/**
 * The second button of the after-purchase dialog: only closes the dialog.
 */
class AfterBuyDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final PurchaseResultHandler host;

	AfterBuyDismissListener(PurchaseResultHandler host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
