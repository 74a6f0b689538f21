/*
 * Caches the views of one subject row; SubjectAdapter.getView fills the fields and keeps the
 * holder as the row's tag, so recycled rows skip findViewById.
 */
package ir.alrarex.hadis.kasa;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SubjectViewHolder {
    final SubjectAdapter adapter;
    public TextView lessonText;
    public TextView subjectText;
    public ImageView iconView;
    public LinearLayout catalogLayout;
    public LinearLayout lineView;

    public SubjectViewHolder(SubjectAdapter adapter) {
        this.adapter = adapter;
    }
}
