/*
 * Lists the subjects marked as favourites, in number order across all levels, with an empty view
 * when none are marked. The row matching pref finallCatalog is shown as visited.
 */
package ir.alrarex.hadis.kasa;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Subjects whose pref "subject_<n>" is true (set by FavoriteToggleListener). A tap opens the
 * subject through SubjectClickListener, like a catalog row.
 */
public class Favorites extends MainActivity {

    ArrayList<LessonItem> items = new ArrayList<LessonItem>();
    ListView favoritesList;
    TextView emptyText;

    private void loadItems() {
        items.clear();
        for (int i = 1; i <= KasaApp.subjectCount; i++) {
            // Example: with subject_2 and subject_7 true, the list shows subject 2 and then
            // subject 7.
            if (prefs.getBoolean("subject_" + i, false)) {
                String subject = getString(getResources().getIdentifier("subject_" + i, "string", getPackageName()));
                int pictureRes = getResources().getIdentifier("p" + i, "drawable", getPackageName());
                boolean visited = subject.equals(prefs.getString("finallCatalog", ""));
                // available is always true here, unlike in Catalog, so a favourite past
                // freeSubjectLimit is not shown as locked.
                items.add(new LessonItem(subject, getString(R.string.catalog_lesson, i), pictureRes, visited, true));
            }
        }
        favoritesList.setAdapter(new SubjectAdapter(this, items));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites);

        favoritesList = (ListView) findViewById(R.id.lst);
        emptyText = (TextView) findViewById(R.id.txtEmpty);
        // The empty view shows whenever the adapter has no rows, such as before any subject is
        // marked.
        favoritesList.setEmptyView(emptyText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, since a subject can be removed from the favourites inside it.
        loadItems();
    }
}
