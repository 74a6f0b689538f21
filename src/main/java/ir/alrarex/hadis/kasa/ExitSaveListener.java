/*
 * Dismisses the page's outDialog, calls updateTime, saves HomePage.minutesSinceEpoch under
 * OutTime, and finishes the page, the same steps as ExitConfirmListener.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class ExitSaveListener implements View.OnClickListener {
    final HomePage page;

    ExitSaveListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.outDialog.dismiss();
        HomePage.updateTime();
        HomePage.prefsEditor.putInt("OutTime", HomePage.minutesSinceEpoch);
        HomePage.prefsEditor.commit();
        page.finish();
    }
}
