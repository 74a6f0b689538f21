package ir.alrarex.hadis.kasa;

import android.view.View;

/**
 * Only finishes this activity, returning to whatever lies beneath it in the stack.
 */
class HomeClickListener implements View.OnClickListener {
    final ActivityPush activity;

    HomeClickListener(ActivityPush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
