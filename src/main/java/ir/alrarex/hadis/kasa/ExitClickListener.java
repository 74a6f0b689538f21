package ir.alrarex.hadis.kasa;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final activityLevel owner;

    ExitClickListener(activityLevel owner) {
        this.owner = owner;
    }

    /**
     * Finishes KasaApp.currentActivity, which need not be owner; playClickSound() runs before it.
     */
    @Override
    public void onClick(View v) {
        owner.playClickSound();
        KasaApp.currentActivity.finish();
    }
}
