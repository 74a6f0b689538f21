/*
 * Holds the share, image and text views of one note row; bind fills them from a TextRow and gives
 * the share button a ShareClickListener holding a new plain-text ACTION_SEND intent.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class NoteViewHolder {
    public ImageView shareView;
    public ImageView imageView;
    public TextView textView;

    public NoteViewHolder(View root) {
        this.shareView = (ImageView) root.findViewById(R.id.imgShare);
        imageView = (ImageView) root.findViewById(R.id.img);
        textView = (TextView) root.findViewById(R.id.txt);
    }

    /**
     * The text size is in sp; a text or image id of 0 hides that view.
     */
    public void bind(ArrayAdapter<TextRow> adapter, TextRow row, final int position) {
        textView.setTextSize(row.textSize);
        if (row.textResId != 0) {
            textView.setText(row.textResId);
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
        if (row.imageResId != 0) {
            imageView.setImageResource(row.imageResId);
            imageView.setVisibility(View.VISIBLE);
        } else
            imageView.setVisibility(View.GONE);

        // The intent gets its EXTRA_TEXT only when the share button is clicked, in
        // ShareClickListener.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Shows the share button when KasaApp.isSubscribed; otherwise its visibility stays as the
        // layout or an earlier bind left it.
        if (KasaApp.isSubscribed) {

            shareView.setVisibility(View.VISIBLE);

        }

        // Each bind replaces the listener, so a recycled row shares its current item; the listener
        // reads textView at click time.
        shareView.setOnClickListener(new ShareClickListener(this, shareIntent));
    }
}
