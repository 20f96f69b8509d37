/*
 * Robolectric tests of the rate dialog on both lists: a first back press must show it and not
 * finish, each button's effect on "rateapp" and on the activity is checked, and a stored flag or a
 * second press finishes at once. Preferences start empty in each test.
 */
package valentine.propose.day.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The first back press on a category list asks for a rating.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * The application's default store, where the tests expect the lists to keep "rateapp".
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Presses back on the list, then the dialog's button. */
    private static void pressBackThenButton(Activity list, int button) {
        list.onBackPressed();
        // The cast requires the dialog to be an android.app.AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(list.isFinishing());
        // getButton returns null for a button the dialog does not have.
        dialog.getButton(button).performClick();
        // Runs work the click posted before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loveItStoresTheRatingAndOpensTheStorePage() {
        StickerCategoryActivity list = CategoryListTest.launch(StickerCategoryActivity.class);
        pressBackThenButton(list, AlertDialog.BUTTON_POSITIVE);
        assertTrue(preferences().getBoolean("rateapp", false));
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Built from the package name, so a different application id changes this expected URI.
        assertEquals("market://details?id=valentine.propose.day.stickers", store.getDataString());
    }

    @Test
    public void needsWorkStoresTheRatingAndClosesTheList() {
        TextStickersCategoryActivity list = CategoryListTest.launch(TextStickersCategoryActivity.class);
        pressBackThenButton(list, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(preferences().getBoolean("rateapp", false));
        assertTrue(list.isFinishing());
    }

    @Test
    public void laterClosesTheListWithoutRating() {
        TextStickersCategoryActivity list = CategoryListTest.launch(TextStickersCategoryActivity.class);
        pressBackThenButton(list, AlertDialog.BUTTON_NEGATIVE);
        // contains rather than getBoolean, so even a stored false fails here.
        assertFalse(preferences().contains("rateapp"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void onceRatedBackClosesTheListAtOnce() {
        // Stored before launch, so the list already sees it on its first back press.
        preferences().edit().putBoolean("rateapp", true).commit();
        StickerCategoryActivity list = CategoryListTest.launch(StickerCategoryActivity.class);
        list.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aSecondBackPressClosesTheList() {
        StickerCategoryActivity list = CategoryListTest.launch(StickerCategoryActivity.class);
        list.onBackPressed();
        // The second press comes while the first press's dialog is still open.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
