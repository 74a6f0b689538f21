/*
 * Dismisses the page's outDialog, stores HomePage.minutesSinceEpoch under OutTime, and finishes
 * the page.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final HomePage page;

    ExitConfirmListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.outDialog.dismiss();
        // The saved value is whatever minutesSinceEpoch holds after updateTime returns.
        HomePage.updateTime();

        HomePage.prefsEditor.putInt("OutTime", HomePage.minutesSinceEpoch);
        HomePage.prefsEditor.commit();

        page.finish();
    }
}
