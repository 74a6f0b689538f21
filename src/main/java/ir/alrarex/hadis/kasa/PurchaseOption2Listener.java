/*
 * Sets ideaDialogShown, stores the package name plus "2" in KasaApp.ownPackageName as the purchase
 * item, enables ads, and launches the purchase flow for that item with the shared random code and
 * dialog manager.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class PurchaseOption2Listener implements View.OnClickListener {
	final SupportMe owner;

	PurchaseOption2Listener(SupportMe owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SupportMe.ideaDialogShown = true;
		KasaApp.ownPackageName = owner.getApplication().getPackageName() + "2";
		KasaApp.adsEnabled = true;
		if (owner.pushManager != null) owner.pushManager.flagEndAsync();
		owner.pushManager.launchPurchaseFlow(KasaApp.currentActivity, KasaApp.ownPackageName, SupportMe.randomCode, owner.dialogManager, "payload-string");
	}
}
