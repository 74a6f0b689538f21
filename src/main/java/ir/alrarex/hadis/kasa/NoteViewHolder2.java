package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class NoteViewHolder2 {
    public ImageView shareView;
    public ImageView imageView;
    public TextView textView;

    public NoteViewHolder2(View root) {
        this.shareView = (ImageView) root.findViewById(R.id.imgShare);
        imageView = (ImageView) root.findViewById(R.id.img);
        textView = (TextView) root.findViewById(R.id.txt);
    }

    /**
     * density sets the text size in sp. height is used as a string resource id and width as a
     * drawable id; 0 hides that view.
     */
    public void bind(ArrayAdapter<ScreenSize> adapter, ScreenSize screenSize, final int position) {
        textView.setTextSize(screenSize.density);
        if (screenSize.height != 0) {
            textView.setText(screenSize.height);
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
        if (screenSize.width != 0) {
            imageView.setImageResource(screenSize.width);
            imageView.setVisibility(View.VISIBLE);
        } else
            imageView.setVisibility(View.GONE);

        // A fresh share intent is made per bind. Its text is only added when the share icon is
        // tapped.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // The share icon is made visible only for subscribed users.
        if (KasaApp.isSubscribed) {

            shareView.setVisibility(View.VISIBLE);

        }

        shareView.setOnClickListener(new ShareClickListener2(this, shareIntent));
    }
}
