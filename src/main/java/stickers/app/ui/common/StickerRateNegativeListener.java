/*
 * Dialog listener that finishes the held activity whichever button index arrives, writing no
 * preference, so "rateapp" stays unset.
 */
package stickers.app.ui.common;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Later" of the rate dialog: closes the list and leaves the rating to a later visit.
 */
public class StickerRateNegativeListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public StickerRateNegativeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
