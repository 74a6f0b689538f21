package ir.alrarex.hadis.kasa;

import android.view.View;

/**
 * Starts the purchase flow with the package name plus "1" as the item name, which is also stored
 * in KasaApp.ownPackageName.
 */
class PurchaseOption1Listener implements View.OnClickListener {
	final SupportMe owner;

	PurchaseOption1Listener(SupportMe owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		KasaApp.ownPackageName = owner.getApplication().getPackageName() + "1";
		KasaApp.adsEnabled = true;
		if (owner.pushManager != null) owner.pushManager.flagEndAsync();
		owner.pushManager.launchPurchaseFlow(KasaApp.currentActivity, KasaApp.ownPackageName, SupportMe.randomCode, owner.dialogManager, "payload-string");
	}
}
