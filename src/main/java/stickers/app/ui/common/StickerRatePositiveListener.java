/*
 * Dialog listener that stores "rateapp" as true and then opens the app's store listing with an
 * ACTION_VIEW intent, leaving the list activity running. Its constructors pair the activity with
 * preferences as the neutral listener's do.
 */
package stickers.app.ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import valentine.propose.day.stickers.StickerCategoryActivity;

/**
 * "Love It!" of the rate dialog: remembers that the app was rated and opens its store page.
 */
public class StickerRatePositiveListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final SharedPreferences preferences;

    public StickerRatePositiveListener(StickerCategoryActivity activity) {
        this(activity, StickerCategoryActivity.getPrefs(activity));
    }

    StickerRatePositiveListener(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("rateapp", true).commit();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
