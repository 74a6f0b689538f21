/*
 * Service connection for activityLevel. On connect it wraps the binder into owner.updateService
 * and calls a with this package name. When the result is above zero, it builds an update dialog
 * whose button opens the store page. The dialog is shown at most once per 72 hours, tracked as an
 * hour count in preferences, and updateService is cleared on disconnect.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class UpdateServiceConnection implements ServiceConnection {
    final activityLevel owner;

    UpdateServiceConnection(activityLevel owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.updateService = com.b.a.b.a(service);
        try {
            if (owner.updateService.a(owner.getApplication().getPackageName()) > 0) {
                Dialog dialog = new Dialog(KasaApp.currentActivity);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.other_application);
                dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
                activityLevel.updateTime();
                // With no stored hour the default is 0, so the first check passes. Example: a last
                // showing at hour 1000 allows the next one from hour 1072.
                if (activityLevel.hoursSinceEpoch >= activityLevel.prefs.getInt("finallHourUpdaeDialogShowed", 0) + 72) {
                    dialog.show();
                    // The hour is saved only when the dialog is actually shown, so skipped checks
                    // do not push the next showing further out.
                    activityLevel.prefsEditor.putInt("finallHourUpdaeDialogShowed", activityLevel.hoursSinceEpoch);
                    activityLevel.prefsEditor.commit();
                }
                ((TextView) dialog.findViewById(R.id.txtFirstDialog)).setText("نسخه جدید برنامه رسیده است\n" + "لطفا برنامه را به نسخه بالاتر و بهتر به روز رسانی کنید");
                Button buttonUpdate = (Button) dialog.findViewById(R.id.other_application);
                buttonUpdate.setText("باشه،حتما");
                buttonUpdate.setOnClickListener(new BazaarClickListener(this, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("UpdateCheck", "onServiceConnected(): Connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared on disconnect, so every use of updateService must allow null.
        owner.updateService = null;
        Log.e("UpdateCheck", "onServiceDisconnected(): Disconnected");
    }
}
