/*
 * Opens Catalog with LEVELNUMBER 1 on KasaApp.currentActivity. This listener commits
 * finalLevelClicked before playClickSound runs, which is the reverse of the level 2 and 3
 * listeners.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

class LevelOneClickListener implements View.OnClickListener {
    final activityLevel owner;

    LevelOneClickListener(activityLevel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        activityLevel.prefsEditor.putInt("finalLevelClicked", 1);
        activityLevel.prefsEditor.commit();
        owner.playClickSound();
        Intent intent = new Intent(KasaApp.currentActivity, Catalog.class);
        intent.putExtra("LEVELNUMBER", 1);
        KasaApp.currentActivity.startActivity(intent);
    }
}
