/*
 * When the callback completes, shows a title-less purchase dialog over KasaApp.currentActivity and
 * wires its upgrade button, stored on the shared Catalog, to an UpgradeClickListener that also
 * receives the dialog.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

class BuyDialogCallback implements Callback {
    final Catalog catalog;

    BuyDialogCallback(Catalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public void onComplete() {

        final Dialog buyDialog = new Dialog(KasaApp.currentActivity);
        // requestFeature has to come before setContentView, which is why these two lines stay in
        // this order.
        buyDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        buyDialog.setContentView(R.layout.buy);
        buyDialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        buyDialog.show();

        catalog.erteghaButton = (Button) buyDialog.findViewById(R.id.btnErteghaCatalog);

        catalog.erteghaButton.setOnClickListener(new UpgradeClickListener(this, buyDialog));
    }
}
