/*
 * Click listener for ActivityPush's close control; it keeps the activity it was built with and
 * finishes that activity on click.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

/**
 * Only finishes this activity, returning to whatever lies beneath it in the stack.
 */
class PushCloseClickListener implements View.OnClickListener {
    final ActivityPush activity;

    PushCloseClickListener(ActivityPush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
