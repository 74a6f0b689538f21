/*
 * Builds and shows the exit dialog on the main thread: a dialog with no title and no window
 * animation, whose message and first button text come from HomePage's static outDialog fields.
 * LoadExitDialogImageTask loads the image on a separate thread. Two listeners, one on the first
 * button and one on the image, send the user to the same outDialogData target. The close button
 * only finishes the page.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ExitDialogBuilder implements Runnable {
    final ShowExitDialogTask task;

    ExitDialogBuilder(ShowExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(task.page);
        // requestFeature has to come before setContentView, or the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.out_server_dialog);

        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button otherAppButton = (Button) dialog.findViewById(R.id.other_application);
        Button closeButton = (Button) dialog.findViewById(R.id.btn_server_out);
        TextView messageView = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        ImageView aboutImage = (ImageView) dialog.findViewById(R.id.about_prg);

        messageView.setText(HomePage.outDialogText);
        otherAppButton.setText(HomePage.outDialogButton);

        closeButton.setOnClickListener(new CloseAppClickListener(this));

        new Thread(new LoadExitDialogImageTask(this, aboutImage)).start();

        dialog.show();
        task.page.sendEvent("OutDialogShow", HomePage.outDialogData);
        otherAppButton.setOnClickListener(new ExitDialogButtonListener(this, dialog));
        aboutImage.setOnClickListener(new ExitDialogImageListener(this, dialog));
    }
}
