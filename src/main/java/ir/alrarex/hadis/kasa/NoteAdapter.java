package ir.alrarex.hadis.kasa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter over TextRow items using adapter_notes. Each inflated row gets one NoteViewHolder,
 * which is fetched from the tag on reuse.
 */
public class NoteAdapter extends ArrayAdapter<TextRow> {
    public NoteAdapter(ArrayList<TextRow> data) {
        super(KasaApp.appContext, R.layout.adapter_notes, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextRow row = getItem(position);
        NoteViewHolder viewHolder;

        if (convertView == null) {

            // Inflated with the parent but not attached, so the parent's layout params apply; the
            // list attaches the row itself.
            convertView = KasaApp.layoutInflater.inflate(R.layout.adapter_notes, parent, false);
            viewHolder = new NoteViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else
            viewHolder = (NoteViewHolder) convertView.getTag();


        viewHolder.bind(this, row, position);

        return convertView;

    }

}
