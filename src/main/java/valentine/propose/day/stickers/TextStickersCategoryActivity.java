/*
 * Lists four text-sticker categories in an animated list and opens the chosen one in
 * StickerShareActivity, using the TextStickers_categories and text_no_of_stickers resource arrays
 * at the tapped row's index. onCreate sets up the banner ad, toolbar, preferences and a chain of
 * three list adapters. A tap on rows 0 to 3 calls openCategory, which gives the position to an
 * interstitial callback and falls back to starting StickerShareActivity directly when that call
 * throws. The first back press shows a rating dialog unless "rateapp" is true.
 */
package valentine.propose.day.stickers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import stickers.app.ui.common.ads.AdManager;
import stickers.app.ui.common.adapters.CategoryListAdapter;
import stickers.app.ui.common.TextStickerCategoryOpenCallback;
import stickers.app.ui.common.TextStickerRatePositiveListener;
import stickers.app.ui.common.TextStickerRateNeutralListener;
import stickers.app.ui.common.TextStickerRateNegativeListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;

/**
 * Receives swipe dismissals from the SwipeDismissAdapter and row taps from the list.
 */
public class TextStickersCategoryActivity extends AppCompatActivity implements OnDismissCallback, AdapterView.OnItemClickListener {
    public CategoryListAdapter adapter;
    public AdView adView;
    /**
     * Back presses counted for this instance's life; only the first one can show the rating
     * dialog.
     */
    public int backPressCount;
    /**
     * Indexed by row position, in parallel with stickerCounts; each array needs an entry for each
     * of the four clickable rows.
     */
    public String[] categoryTitles;
    public SharedPreferences preferences;
    public int[] stickerCounts;
    public Toolbar toolbar;
    public AdManager adManager;
    public ListView listView = null;
    /**
     * Drawables passed to the list adapter together with iconIds and categoryNames.
     */
    public int[] gradientIds = {R.drawable.gradient7, R.drawable.gradient3, R.drawable.gradient5, R.drawable.gradient9};
    public int[] iconIds = {R.drawable.valentine, R.drawable.dailychat, R.drawable.dirtychat, R.drawable.lovechat};
    /**
     * Row labels whose order fixes the position that onItemClick receives; the "category" extra
     * comes from categoryTitles, not from these labels.
     */
    public static final String[] categoryNames = {"Valentine", "Daily Chat", "Dirty Chat", "Love Chat"};

    /**
     * Static accessors that return the given instance's fields.
     */
    public static String[] getCategoryTitles(TextStickersCategoryActivity textStickersCategoryActivity) {
        return textStickersCategoryActivity.categoryTitles;
    }

    public static int[] getStickerCounts(TextStickersCategoryActivity textStickersCategoryActivity) {
        return textStickersCategoryActivity.stickerCounts;
    }

    public static SharedPreferences getPrefs(TextStickersCategoryActivity textStickersCategoryActivity) {
        return textStickersCategoryActivity.preferences;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_stickers_sreen);
        this.adView = findViewById(R.id.adView);
        // The banner is loaded with a default request before the rest of setup.
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adManager = new AdManager();
        // initialize is called statically with this activity, while the instance created above is
        // the one openCategory uses.
        AdManager.initialize(this);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These calls depend on setSupportActionBar above; otherwise the action bar would be null.
        getSupportActionBar().setHomeButtonEnabled(true);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The resource arrays differ from StickerCategoryActivity's, so this screen opens a
        // different set of categories in the same share screen.
        this.categoryTitles = getResources().getStringArray(R.array.TextStickers_categories);
        this.stickerCounts = getResources().getIntArray(R.array.text_no_of_stickers);
        this.listView = findViewById(R.id.category_listView);
        this.adapter = new CategoryListAdapter(this, categoryNames, this.gradientIds, this.iconIds);
        // The base adapter is wrapped for swipe dismissal and then for the entry animation, and
        // the outer adapter is given the list view before it is set on the list.
        SwipeDismissAdapter swipeAdapter = new SwipeDismissAdapter(this.adapter, this);
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(swipeAdapter);
        animationAdapter.setAbsListView(this.listView);
        this.listView.setAdapter(animationAdapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
        builder.addParentStack(this);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }

    @Override
    public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's home/up item finishes the activity; other items go to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onSupportActionModeStarted(@NonNull ActionMode mode) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass tears down the activity.
        this.adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after the superclass has resumed the activity.
        this.adView.resume();
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        // Passing the toolbar to the AppCompat delegate is what lets getSupportActionBar return
        // it.
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public void supportNavigateUpTo(Intent intent) {
        NavUtils.navigateUpTo(this, intent);
    }

    @Override
    public boolean supportRequestWindowFeature(int featureId) {
        return getDelegate().requestWindowFeature(featureId);
    }

    @Override
    public boolean supportShouldUpRecreateTask(Intent intent) {
        return NavUtils.shouldUpRecreateTask(this, intent);
    }

    @Override
    public void onBackPressed() {
        // Ask for a rating on the first back press unless the app was already rated.
        this.backPressCount++;
        // With "rateapp" false, the first press shows the dialog and the activity stays open,
        // while the second leaves; with "rateapp" true, the first press leaves directly.
        if (this.backPressCount != 1 || this.preferences.getBoolean("rateapp", false)) {
            super.onBackPressed();
        } else {
            showRateDialog();
        }
    }

    /**
     * Swipe dismissals are received and ignored, so the list data does not change.
     */
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull int[] reverseSortedPositions) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 to 3 each call openCategory with their own position, and any other position
        // returns without action: position 1 calls openCategory(1), position 4 does nothing.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position == 3) {
                        openCategory(position);
                        return;
                    }
                    return;
                }
                openCategory(position);
                return;
            }
            openCategory(position);
            return;
        }
        openCategory(position);
    }

    public final void openCategory(final int position) {
        try {
            // The callback holds this activity and the position, so it can open the category once
            // the ad step is done.
            this.adManager.showInterstitial(this, new TextStickerCategoryOpenCallback(this, position));
        } catch (Exception e) {
            // Open the category directly when the ad cannot be shown.
            Intent intent = new Intent(this, StickerShareActivity.class);
            intent.putExtra("type", "stickers");
            // For position 3 this sends categoryTitles[3] as "category" and stickerCounts[3] as a
            // decimal string in "number", which the share screen parses back with
            // Integer.parseInt.
            intent.putExtra("category", this.categoryTitles[position]);
            intent.putExtra("number", this.stickerCounts[position] + "");
            startActivity(intent);
        }
    }

    @SuppressLint("NewApi")
    public void showRateDialog() {
        // Any exception while building or showing the dialog is caught and ignored, and the
        // activity stays open because onBackPressed skipped the superclass.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setIcon(R.drawable.icon);
            builder.setTitle(R.string.app_name);
            // With setCancelable(false) the dialog closes only through a button; each listener
            // receives this activity.
            builder.setMessage("We are constantly working to improve this app for you. \nIf you enjoy using " + getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!").setCancelable(false).setNegativeButton("Later", new TextStickerRateNegativeListener(this)).setNeutralButton("Needs Work", new TextStickerRateNeutralListener(this)).setPositiveButton("Love It!", new TextStickerRatePositiveListener(this));
            builder.create().show();
        } catch (Exception e) {
        }
    }
}
