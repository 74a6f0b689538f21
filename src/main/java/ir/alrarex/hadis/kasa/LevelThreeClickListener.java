package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

/**
 * Opens Catalog for level 3; playClickSound() runs first, then finalLevelClicked is committed before the
 * start.
 */
class LevelThreeClickListener implements View.OnClickListener {
    final activityLevel owner;

    LevelThreeClickListener(activityLevel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.playClickSound();
        activityLevel.prefsEditor.putInt("finalLevelClicked", 3);
        activityLevel.prefsEditor.commit();
        Intent intent = new Intent(KasaApp.currentActivity, Catalog.class);
        intent.putExtra("LEVELNUMBER", 3);
        KasaApp.currentActivity.startActivity(intent);
    }
}
