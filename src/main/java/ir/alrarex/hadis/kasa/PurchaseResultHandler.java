/*
 * Handles the billing library's purchase result for MainActivity. A failure turns
 * KasaApp.adsEnabled off and shows the not_don_buy_full dialog. Success requires the order id to
 * equal the token, the package to be this app, and the fixed developer payload. It stores
 * fullVerjen, sends a "buy" event and shows the after-purchase dialog with two buttons. A result
 * that is not a failure but fails these checks does nothing.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import com.billing.BillingResult;
import com.billing.PurchaseFinishedListener;
import com.billing.PurchaseInfo;

class PurchaseResultHandler implements PurchaseFinishedListener {

    final MainActivity owner;

    PurchaseResultHandler(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, PurchaseInfo purchase) {
        if (result.isFailure()) {
            KasaApp.adsEnabled = false;
            final Dialog dialog = new Dialog(KasaApp.currentActivity);
            // requestFeature must run before setContentView, or Android throws.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.not_don_buy_full);
            dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
            dialog.show();
        } else if (purchase.getOrderId().equals(purchase.getToken()) && purchase.getPackageName().equals(KasaApp.ownPackageName) && purchase.getDeveloperPayload().equals("payload-string")) {
            // purchase is valid
            // update UI accordingly
            MainActivity.prefsEditor.putBoolean("fullVerjen", true);
            // The commit writes fullVerjen synchronously; BannerLoop reads this key and stops
            // showing banners once it is true.
            MainActivity.prefsEditor.commit();
            owner.sendEvent("buy", KasaApp.ownPackageName);
            if (KasaApp.isNightMode) {
                MainActivity.showResult(owner,purchase);
            }

            final Dialog dialog = new Dialog(KasaApp.currentActivity);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.other_application_after_buy);
            dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
            dialog.show();
            Button dialogButton2 = (Button) dialog.findViewById(R.id.btn_ida_catalog);
            Button rateButton = (Button) dialog.findViewById(R.id.other_application);

            rateButton.setOnClickListener(new AfterBuyDismissListener(this, dialog));

            dialogButton2.setOnClickListener(new RateDialogListener(this,dialog));

        }


    }


}
