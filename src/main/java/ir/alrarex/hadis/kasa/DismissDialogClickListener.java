/*
 * Click handler that only closes the dialog it was built with; it changes no preferences or shared
 * flags.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final  activityLevel owner;

    DismissDialogClickListener(activityLevel owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
