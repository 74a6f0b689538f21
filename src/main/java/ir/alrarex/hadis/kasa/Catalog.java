/*
 * Lists one level's subjects and lets the user search them, open the favourites and see banners.
 * onCreate reads the level, wires the listeners and colours the title. onResume rebuilds the rows,
 * chooses the banner slots, and starts BannerRotator and, without the full version, AdPlayLoop.
 * The static buyCallback points at the latest Catalog so SubjectClickListener can show its buy
 * dialog.
 */
package ir.alrarex.hadis.kasa;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Subject list of one level (int extra LEVELNUMBER). Levels are the ranges 1..levelOneSize,
 * levelOneSize+1..levelTwoSize and levelTwoSize+1..levelThreeSize.
 */
public class Catalog extends MainActivity {

    /**
     * Shows the buy dialog; SubjectClickListener calls it for a locked subject.
     */
    static Callback buyCallback;

    /**
     * loadItems uses the level-one range for any value other than 2 or 3, and applyLevelStyle
     * leaves the title background unchanged for such values.
     */
    int levelNumber;
    /**
     * Reused across resumes; loadItems clears it before refilling.
     */
    ArrayList<LessonItem> items = new ArrayList<LessonItem>();
    SubjectAdapter adapter;
    SearchTextWatcher searchWatcher;
    ListView subjectList;
    LinearLayout titleLayout;
    EditText searchEdit;
    Button searchButton, favoritesButton;
    /**
     * Cleared by onBackPressed; while it is true, loadItems reapplies the typed filter.
     */
    boolean isSearchVisible;
    LinearLayout magnetLayout, adadBannerLayout, clickYabLayout;
    FrameLayout bannerFrame;
    // Banner heights measured by the BannerRotator runnables; bannerShown stops the loop.
    int magnetBannerHeight, adadBannerHeight;
    boolean bannerShown;
    Button erteghaButton;

    private void findViews() {
        subjectList = (ListView) findViewById(R.id.lst);
        titleLayout = (LinearLayout) findViewById(R.id.LLtiitle);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        searchButton = (Button) findViewById(R.id.btnSearch);
        favoritesButton = (Button) findViewById(R.id.btnFavorites);
        adadBannerLayout = (LinearLayout) findViewById(R.id.LLAdadBaner);
        magnetLayout = (LinearLayout) findViewById(R.id.LLmagnetBaner);
        bannerFrame = (FrameLayout) findViewById(R.id.mobileBanner);
        clickYabLayout = (LinearLayout) findViewById(R.id.LLclickYab);
    }

    /**
     * Builds the rows of this level. A row is open when it is within the free limit or the full
     * version is bought; the last opened subject (pref finallCatalog) is marked visited.
     */
    private void loadItems() {
        // Example with sizes 3, 6 and 8: level 1 lists subjects 1..3, level 2 lists 4..6 and level
        // 3 lists 7..8.
        int first = 1, last = KasaApp.levelOneSize;
        if (levelNumber == 2) {
            first = KasaApp.levelOneSize + 1;
            last = KasaApp.levelTwoSize;
        } else if (levelNumber == 3) {
            first = KasaApp.levelTwoSize + 1;
            last = KasaApp.levelThreeSize;
        }

        items.clear();
        for (int i = first; i <= last; i++) {
            // Resources are found by name, so a string subject_<i> and a drawable p<i> are
            // expected for every i. getIdentifier gives 0 when a name is missing, and getString
            // then throws.
            String subject = getString(getResources().getIdentifier("subject_" + i, "string", getPackageName()));
            int pictureRes = getResources().getIdentifier("p" + i, "drawable", getPackageName());
            boolean visited = subject.equals(prefs.getString("finallCatalog", ""));
            // With freeSubjectLimit 5, subjects 1..5 open and 6..8 stay locked until fullVerjen is
            // true.
            boolean available = i <= KasaApp.freeSubjectLimit || prefs.getBoolean("fullVerjen", false);
            // catalog_lesson is formatted with the subject number.
            items.add(new LessonItem(subject, getString(R.string.catalog_lesson, i), pictureRes, visited, available));
        }

        // A new adapter each time, so the list shows exactly the rows just built.
        adapter = new SubjectAdapter(this, items);
        subjectList.setAdapter(adapter);
        // A resume during a search keeps the list filtered by the current text.
        if (isSearchVisible)
            adapter.filter(searchEdit.getText().toString());
    }

    private void applyLevelStyle() {
        switch (levelNumber) {
            case 1:
                titleLayout.setBackgroundResource(R.drawable.orange_title);
                break;
            case 2:
                titleLayout.setBackgroundResource(R.drawable.red_title);
                break;
            case 3:
                titleLayout.setBackgroundResource(R.drawable.green_title);
                break;
        }
    }

    /**
     * Same slot choice as activityLevel.showBannerSlots: clickYab by its flags, then magnet or
     * adad.
     */
    private void showBannerSlots() {
        // Both flags default to true, so clickYab shows unless one of them is switched off.
        if (prefs.getBoolean("clickYab_Baner_On", true) && prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
            clickYabLayout.setVisibility(View.VISIBLE);
        else
            clickYabLayout.setVisibility(View.GONE);

        // magnet_Baner_On defaults to false, so by default the adad slot is chosen.
        if (prefs.getBoolean("magnet_Baner_On", false) && prefs.getBoolean("finall_magnet_Baner_On", true)) {
            magnetLayout.setVisibility(View.VISIBLE);
            adadBannerLayout.setVisibility(View.GONE);
        } else {
            magnetLayout.setVisibility(View.GONE);
            adadBannerLayout.setVisibility(View.VISIBLE);
        }

        // The banner is loaded into bannerFrame whichever slots were chosen above.
        bannerAd.load(KasaApp.adZoneId, bannerFrame);

        // Runs last and overrides the choice above: unless finall_adad_On_for_new_app_e1 is true,
        // the adad slot stays hidden even when magnet is off.
        if (!prefs.getBoolean("finall_adad_On_for_new_app_e1", false))
            adadBannerLayout.setVisibility(View.GONE);
    }

    /**
     * Called by SearchButtonClickListener once the search field is open: the typed text filters
     * the list.
     */
    void attachSearchWatcher() {
        // Removing first keeps a single watcher when the search is opened repeatedly, so each
        // keystroke filters once.
        searchEdit.removeTextChangedListener(searchWatcher);
        searchEdit.addTextChangedListener(searchWatcher);
    }

    @Override
    public void onBackPressed() {
        // Back while searching only closes the search and shows every row again.
        if (isSearchVisible) {
            isSearchVisible = false;
            searchEdit.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            adapter.filter("");
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catalog);

        updateTime();
        findViews();

        // Defaults to level 1 when the extra is absent.
        levelNumber = getIntent().getIntExtra("LEVELNUMBER", 1);
        searchWatcher = new SearchTextWatcher(this);
        // Replaces the static callback, so it always refers to the most recently created Catalog.
        buyCallback = new BuyDialogCallback(this);

        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        favoritesButton.setOnClickListener(new FavoritesClickListener(this));

        // Needs titleLayout, so it runs after findViews.
        applyLevelStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume, so the visited line and the locks are current.
        loadItems();

        // The slots are set before BannerRotator starts, since its runnables measure and hide
        // these layouts.
        showBannerSlots();
        new Thread(new BannerRotator(this)).start();

        // The thread object is always created, but it is started only without the full version.
        Thread t = new Thread(new AdPlayLoop(this));
        if (!prefs.getBoolean("fullVerjen", false))
            t.start();
    }
}
