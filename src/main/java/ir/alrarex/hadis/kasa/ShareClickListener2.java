/*
 * On click, puts the row's current text into the holder's share intent and opens a system chooser
 * to send it. When KasaApp.isCatalogOn, a separator line and a store link built from
 * HomePage.packageName are appended, with the link form chosen by storeName.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

class ShareClickListener2 implements View.OnClickListener {
    final NoteViewHolder2 holder;
    private final Intent shareIntent;

    ShareClickListener2(NoteViewHolder2 holder, Intent shareIntent) {
        this.holder = holder;
        this.shareIntent = shareIntent;
    }


    @Override
    public void onClick(View v) {

        // With the catalog off, only the plain text is shared.
        if (KasaApp.isCatalogOn) {

            // putExtra replaces any EXTRA_TEXT from an earlier click, since this listener reuses
            // the same intent object.
            if (KasaApp.storeName.equals("myket"))
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        holder.textView.getText().toString() + "\n---------------------\n" + "http://myket.ir/app/"
                                + HomePage.packageName + "?refId=[REF_ID];end");
            else
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        holder.textView.getText().toString() + "\n---------------------\n" + "" +
                                "http://cafebazaar.ir/app/"
                                + HomePage.packageName + "/?l=fa");
        } else
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    holder.textView.getText().toString());

        KasaApp.currentActivity.startActivity(Intent.createChooser(shareIntent,
                "Share this text via"));

    }
}
