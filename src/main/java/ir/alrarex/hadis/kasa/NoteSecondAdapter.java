/*
 * Feeds TextRow items into adapter_notes2 rows, each bound through a NoteViewHolder2 that is
 * created once per inflated row and kept as the row's tag.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class NoteSecondAdapter extends ArrayAdapter<TextRow> {
    public NoteSecondAdapter(ArrayList<TextRow> data) {
        super(KasaApp.appContext, R.layout.adapter_notes2, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextRow row = getItem(position);
        NoteViewHolder2 viewHolder2;

        // A null convertView means no row can be reused, so a row and holder are made; otherwise
        // the holder comes back from the tag.
        if (convertView == null) {

            convertView = KasaApp.layoutInflater.inflate(R.layout.adapter_notes2, parent, false);
            viewHolder2 = new NoteViewHolder2(convertView);
            convertView.setTag(viewHolder2);

        } else
            viewHolder2 = (NoteViewHolder2) convertView.getTag();


        // Binding runs on both paths, so a recycled row shows the current item.
        viewHolder2.bind(this, row, position);

        return convertView;

    }

}
