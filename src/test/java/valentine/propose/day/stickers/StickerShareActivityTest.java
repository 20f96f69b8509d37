/*
 * Robolectric tests that reach the grid as a user does: tapRow captures the intent a picture-list
 * row starts, and that intent builds StickerShareActivity. Sharing tests tap the first cell with
 * external storage mounted or removed, then check the file written there and the SEND intent
 * inside the chooser. NATIVE graphics mode gives real pixels for encoding.
 */
package valentine.propose.day.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The sticker grid that a category row opens, its tutorial, and sharing a sticker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerShareActivityTest {
    /**
     * Relative to the storage root; the name includes the first chocolate sticker's resource id,
     * so it follows whatever id the build assigns.
     */
    private static final String PICTURE_FILE = ".Stickers for whatsapp/sticker" + R.drawable.pro_chololate_stickers1 + ".jpg";

    /** Opens the grid of the picture list's row at position, as a tap on that row does. */
    private static StickerShareActivity openGrid(int position) {
        Intent intent = CategoryListTest.tapRow(CategoryListTest.launch(StickerCategoryActivity.class), position);
        // The tests rely on setup() leaving the grid's first cell laid out, as getChildAt(0) reads
        // it.
        return Robolectric.buildActivity(StickerShareActivity.class, intent).setup().get();
    }

    /** Taps the first sticker and returns the SEND intent of the chooser it started, if any. */
    private static Intent shareFirstSticker(StickerShareActivity activity) {
        GridView grid = activity.findViewById(R.id.stickers_grid);
        // Nothing is idled afterwards, so the file write and the chooser must both happen within
        // the click.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Mounts external storage, always at target/external-storage: FileProvider keeps the storage
     * root that it first saw for the rest of the run, as in an app's process.
     */
    private static File mountStorage(String name) throws Exception {
        // Absolute, so the provider and java.nio resolve the same place whatever the working
        // directory.
        File storage = new File("target/external-storage").getAbsoluteFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File written = new File(storage, name);
        // Deleted so a later read proves that this run wrote the file.
        Files.deleteIfExists(written.toPath());
        return written;
    }

    private static void assertProviderUri(Intent send, File written) {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("valentine.propose.day.stickers.provider", uri.getAuthority());
        // Only the name is checked; the rest of the path depends on the provider's path setup.
        assertTrue(uri.getPath().endsWith(written.getName()));
    }

    @Test
    public void gridShowsQuarterWideCellsOfItsCategory() {
        StickerShareActivity activity = openGrid(1);
        GridView grid = activity.findViewById(R.id.stickers_grid);
        assertEquals(4, grid.getAdapter().getCount());
        View cell = grid.getChildAt(0);
        // Cells are square at a quarter of the width: 320 pixels wide gives 80 by 80.
        int quarter = activity.getResources().getDisplayMetrics().widthPixels / 4;
        assertEquals(quarter, cell.getWidth());
        assertEquals(quarter, cell.getHeight());
        // The holder's key is the resolved drawable, so row 1's first cell shows the first heart
        // sticker.
        assertEquals(R.drawable.pro_heart_sticker1, ((stickers.app.ui.common.holders.StickerViewHolder) cell.getTag()).stickerKey);
        assertEquals("Heart Stickers", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void tutorialShowsOnTheFirstOpeningOnlyUntilClosed() {
        StickerShareActivity first = openGrid(0);
        View tutorial = first.findViewById(R.id.tut_relative);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        first.findViewById(R.id.crossbutton).performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
        // A new grid activity for the same row starts with it hidden, so the state that hides it
        // outlives the first activity.
        assertEquals(View.GONE, openGrid(0).findViewById(R.id.tut_relative).getVisibility());
    }

    @Test
    public void pictureStickerIsSharedAsJpegWithLink() throws Exception {
        File written = mountStorage(PICTURE_FILE);
        Intent send = shareFirstSticker(openGrid(0));
        byte[] bytes = Files.readAllBytes(written.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertProviderUri(send, written);
        assertEquals("- Share Via : \n" + RuntimeEnvironment.getApplication().getString(R.string.share_bitly), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareTextIsLeftOutWhenLinksAreDisabled() throws Exception {
        mountStorage(PICTURE_FILE);
        // Storing false under disableLink is what leaves the text out.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("disableLink", false).commit();
        Intent send = shareFirstSticker(openGrid(0));
        assertFalse(send.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutStorageATapAsksForAnSdcard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(shareFirstSticker(openGrid(0)));
        // Idles so that any toast posted by the tap has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Insert a sdcard to send this Sticker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gifStickerIsSharedWithItsExactBytes() throws Exception {
        File written = mountStorage("sharingGif.gif");
        Intent send = shareFirstSticker(openGrid(6));
        // Compared byte for byte with the resource file, so the GIF is copied as is and not
        // re-encoded like the JPEG stickers.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/love_1.gif")), Files.readAllBytes(written.toPath()));
        assertProviderUri(send, written);
    }
}
