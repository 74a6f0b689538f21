/*
 * Handles a tap on one subject row, made by SubjectAdapter.getView with that row's position and
 * holder. An available item either shows the idea dialog, when MainActivity enables it and has
 * text and a button label, or marks the row as visited, saves the subject through
 * MainActivity.catalogSaver and starts TextOfSubject with the item's picture and subject. An
 * unavailable item instead opens the purchase dialog through Catalog.buyCallback. The position is
 * read against adapter.l1 at click time, so it refers to the list as currently filtered.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class SubjectClickListener implements View.OnClickListener {
    final SubjectAdapter adapter;
    private final int position;
    private final SubjectViewHolder holder;

    SubjectClickListener(SubjectAdapter adapter, int position, SubjectViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {

        MainActivity.clickSoundPlayer.playSound();

        final Intent intent = new Intent(adapter.context, TextOfSubject.class);

        intent.putExtra("pictureResComeFromCatalogAdapter",
                adapter.l1.get(position).getPictureRes());
        intent.putExtra("getsubjectCatalogTxt",
                adapter.l1.get(position).getSubject());
        if (adapter.l1.get(position).isAvailable()) {

            // Both strings must be non-null and non-empty. While the dialog is shown, the subject
            // is not opened and ideaPending is set, so this tap leads only to the dialog.
            if (MainActivity.ideaDialogOn && MainActivity.shouldShowIdea()
                    && MainActivity.ideaDialogText != null && MainActivity.ideaDialogButton != null
                    && MainActivity.ideaDialogText.length() > 0 && MainActivity.ideaDialogButton.length() > 0) {

                Dialog dialog = new Dialog(KasaApp.currentActivity);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.other_application);
                dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);

                Button btnOpenOtherApplication = (Button) dialog
                        .findViewById(R.id.other_application);
                TextView txtDialog = (TextView) dialog
                        .findViewById(R.id.txtFirstDialog);

                txtDialog.setText(MainActivity.ideaDialogText);
                btnOpenOtherApplication.setText(MainActivity.ideaDialogButton);

                dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
                dialog.show();
                MainActivity.ideaPending = true;
                btnOpenOtherApplication.setOnClickListener(new RateAppClickListener(this, dialog));

            } else {

                // Marks the row as visited right away as a 5 px red line; getView later redraws
                // visited rows at 8 px.
                holder.lineView.setBackgroundColor(Color.parseColor("#ff0000"));
                holder.lineView.getLayoutParams().height = 5;
                holder.lineView.requestLayout();

                // The subject is saved before TextOfSubject starts, so the visited state is stored
                // when the user returns.
                MainActivity.catalogSaver.onResult(adapter.l1.get(position).getSubject());

                adapter.context.startActivity(intent);

            }
        } else {

            Catalog.buyCallback.onComplete();

        }

    }
}
