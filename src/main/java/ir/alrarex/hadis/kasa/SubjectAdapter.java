package ir.alrarex.hadis.kasa;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows l1 and changes it in place during filtering. allItems keeps the items present at
 * construction and is the source for every filter.
 */
public class SubjectAdapter extends BaseAdapter {
    Context context;
    List<LessonItem> l1;
    LayoutInflater inflater;
    private ArrayList<LessonItem> allItems;

    // SubjectAdapter constructor
    public SubjectAdapter(Context context, List<LessonItem> l1) {
        this.context = context;
        this.l1 = l1;
        inflater = LayoutInflater.from(this.context);
        // This is a copy, so items later added to the caller's list never come back through
        // filter.
        this.allItems = new ArrayList<LessonItem>();
        this.allItems.addAll(l1);
    }

    // get a item from lesson list
    public LessonItem getItemAt(int i) {
        return l1.get(i);
    }

    // filter catalog items by string constraint consisting of some search
    // characters
    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so the match ignores case. For
        // example, "ab" matches "xABy". A null charText throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        l1.clear();
        // An empty string restores every item from the snapshot.
        if (charText.length() == 0) {
            l1.addAll(allItems);
        } else {
            for (LessonItem item : allItems) {
                if (item.getSubject().toLowerCase(Locale.getDefault()).contains(charText)) {
                    l1.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    // get number of items in the adapter
    @Override
    public int getCount() {
        return l1.size();
    }

    // get an item at the ith position
    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    // get the item id
    @Override
    public long getItemId(int i) {

        // The id is the position, so it changes after filtering.
        return i;
    }

    // get the view of ith position on the list
    @Override
    public View getView(final int i, View view1, ViewGroup viewgroup) {

        SubjectViewHolder holder = null;

        // holder pattern implemented for faster listview filling
        if (view1 == null) {
            holder = new SubjectViewHolder(this);
            // More than 7 subjects gives the compact layout, otherwise the big one. A recycled row
            // keeps the layout it was inflated with.
            if (KasaApp.subjectCount > 7)
                view1 = inflater.inflate(R.layout.adapter_catalog, null);
            else
                view1 = inflater.inflate(R.layout.adapter_catalog_big, null);

            holder.lessonText = (TextView) view1.findViewById(R.id.txtLesson);
            holder.subjectText = (TextView) view1
                    .findViewById(R.id.txtSubjectCatalog);
            holder.iconView = (ImageView) view1.findViewById(R.id.imgOpenCatalog);
            holder.catalogLayout = (LinearLayout) view1.findViewById(R.id.LlCatalog);
            holder.lineView = (LinearLayout) view1.findViewById(R.id.LLline);

            view1.setTag(holder);
        } else {
            holder = (SubjectViewHolder) view1.getTag();
        }

        if ("".equals(l1.get(i).getSubject())) {

            holder.subjectText.setVisibility(View.GONE);
        } else {
            holder.subjectText.setVisibility(View.VISIBLE);
            holder.subjectText.setText(l1.get(i).getSubject());
        }

        // Icons are set only in the compact layout and only for a nonzero resource id; a recycled
        // row there drops the icon of its previous item.
        if (KasaApp.subjectCount > 7 && l1.get(i).getPictureRes() != 0)
            holder.iconView.setImageResource(l1.get(i).getPictureRes());
        else if (KasaApp.subjectCount > 7)
            holder.iconView.setImageDrawable(null);

        holder.lessonText.setText(l1.get(i).getLesson());

        // Visited rows get an 8 px red line; others get a 1 px grey line. The height is in pixels
        // because it goes through LayoutParams.
        if (l1.get(i).isVisited()) {

            holder.lineView.setBackgroundColor(Color.parseColor("#ff0000"));
            holder.lineView.getLayoutParams().height = 8;
            holder.lineView.requestLayout();

        } else {

            holder.lineView.setBackgroundColor(Color.parseColor("#d9d9d9"));
            holder.lineView.getLayoutParams().height = 1;
            holder.lineView.requestLayout();

        }

        // create on click listener for items of the list
        view1.setOnClickListener(new SubjectClickListener(this, i, holder));

        return view1;
    }

}
