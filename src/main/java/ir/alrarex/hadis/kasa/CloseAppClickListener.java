/*
 * Close-button handler for the exit dialog: it finishes the home page, reached through the
 * builder's ShowExitDialogTask.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class CloseAppClickListener implements View.OnClickListener {
    final ExitDialogBuilder task;

    CloseAppClickListener(ExitDialogBuilder task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.task.page.finish();
    }
}
