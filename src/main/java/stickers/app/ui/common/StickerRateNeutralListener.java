/*
 * Dialog listener that stores "rateapp" as true and then finishes the activity. The public
 * constructor gets the store from StickerCategoryActivity.getPrefs; the package one lets a
 * subclass pass another list's store.
 */
package stickers.app.ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import valentine.propose.day.stickers.StickerCategoryActivity;

/**
 * "Needs Work" of the rate dialog: remembers that the app was rated and closes the list.
 */
public class StickerRateNeutralListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final SharedPreferences preferences;

    public StickerRateNeutralListener(StickerCategoryActivity activity) {
        this(activity, StickerCategoryActivity.getPrefs(activity));
    }

    StickerRateNeutralListener(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit() writes before returning, so the flag is saved ahead of finish().
        preferences.edit().putBoolean("rateapp", true).commit();
        activity.finish();
    }
}
