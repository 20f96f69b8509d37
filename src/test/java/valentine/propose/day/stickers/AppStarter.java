/*
 * A single Robolectric test used as a launcher, not a check: it finds the class among the
 * manifest's MAIN/LAUNCHER activities, drives it to resumed, lets posted work run, then draws and
 * walks its decor view.
 */
package valentine.propose.day.stickers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: builds the launcher activity of the app's manifest
 * named by -Dactivity, lets its looper run, saves its window as target/ACTIVITY.png and prints
 * the texts it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "StickerCategoryActivity");
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo found = null;
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Matching on a dot plus the name keeps a shorter name from matching the end of a
            // longer one, e.g. "CategoryActivity" fails against "StickerCategoryActivity"; if
            // several match, the last wins.
            if (info.activityInfo.name.endsWith("." + name)) {
                found = info;
            }
        }
        assertNotNull("no launcher activity " + name, found);
        launcher.setClassName(context, found.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // before drawing.
        Activity activity = Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Advances the main looper's clock two seconds, running posted and delayed work due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // Relative to the working directory; target must already exist, as FileOutputStream
        // creates no folders.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(window);
    }

    /**
     * Depth-first in child order; isShown also needs every ancestor visible, so text inside a
     * hidden or GONE parent is skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
