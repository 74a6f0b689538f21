package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

/**
 * Opens Catalog for level 2; playClickSound() runs first, then finalLevelClicked is committed before the
 * start.
 */
class LevelTwoClickListener implements View.OnClickListener {
    final activityLevel owner;

    LevelTwoClickListener(activityLevel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.playClickSound();
        activityLevel.prefsEditor.putInt("finalLevelClicked", 2);
        activityLevel.prefsEditor.commit();
        Intent intent = new Intent(KasaApp.currentActivity, Catalog.class);
        intent.putExtra("LEVELNUMBER", 2);
        KasaApp.currentActivity.startActivity(intent);
    }
}
