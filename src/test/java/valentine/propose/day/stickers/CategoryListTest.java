/*
 * Robolectric tests that launch each category list, read its rows through the ListView's adapter
 * and follow a tap to the intent it starts; launch and tapRow also serve the other test classes.
 */
package valentine.propose.day.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The two category lists show their rows and open a category's sticker grid.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    /**
     * setup() brings the list to resumed, as a launch from the home screen would.
     */
    static <T extends Activity> T launch(Class<T> list) {
        return Robolectric.buildActivity(list, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Taps the row at position and returns the intent that the list started. */
    static Intent tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.category_listView);
        // Built fresh from the adapter rather than taken from the ListView, so off-screen rows can
        // be tapped too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Lets work posted by the click finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the intent it returns, so each tap reads only its own; null when nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertRows(Activity activity, String... names) {
        ListView list = activity.findViewById(R.id.category_listView);
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // Inflated anew without a convertView, so each label comes from the adapter for that
            // position.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.category_name);
            assertEquals(names[i], name.getText().toString());
        }
    }

    private static void assertOpens(Intent intent, String category, String number, boolean gif) {
        assertEquals(StickerShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("stickers", intent.getStringExtra("type"));
        assertEquals(category, intent.getStringExtra("category"));
        assertEquals(number, intent.getStringExtra("number"));
        // false is also the default for an absent extra, so a missing one passes when false is
        // expected.
        assertEquals(gif, intent.getBooleanExtra("gifClicked", false));
    }

    @Test
    public void pictureListShowsSevenRowsAndUpClosesIt() {
        StickerCategoryActivity activity = launch(StickerCategoryActivity.class);
        assertRows(activity, "Chocolate", "Heart", "Love", "Romance", "Bouquet", "Card", "Gif");
        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertFalse(activity.isFinishing());
        // A RoboMenuItem with android.R.id.home stands for the action bar's up arrow.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureRowsOpenTheirGrids() {
        StickerCategoryActivity activity = launch(StickerCategoryActivity.class);
        // The category extra differs from the row's title; it is the drawable name prefix, as in
        // R.drawable.pro_chololate_stickers1.
        assertOpens(tapRow(activity, 0), "pro_chololate_stickers", "4", false);
        assertOpens(tapRow(activity, 6), "love_", "4", true);
    }

    @Test
    public void textListShowsFourRowsThatOpenTheirGrids() {
        TextStickersCategoryActivity activity = launch(TextStickersCategoryActivity.class);
        assertRows(activity, "Valentine", "Daily Chat", "Dirty Chat", "Love Chat");
        assertOpens(tapRow(activity, 2), "text_dirty_chat_", "4", false);
    }
}
