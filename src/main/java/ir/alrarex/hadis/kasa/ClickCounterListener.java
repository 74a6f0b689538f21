/*
 * Counts clicks on the page's view and, from the fifth click on, stores a pair of opposite
 * preference flags.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class ClickCounterListener implements View.OnClickListener {
    final HomePage page;

    ClickCounterListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.clickCount++;
        // The count lives on the page, and every click at or past 5 writes and commits the same
        // two flags again.
        if (page.clickCount >= 5) {
            HomePage.prefsEditor.putBoolean("ImNotFozool", true);
            HomePage.prefsEditor.putBoolean("ImFozool", false);
            HomePage.prefsEditor.commit();
        }
    }
}
