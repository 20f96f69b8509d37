/*
 * Same flag-then-store-page listener, writing "rateapp" to the preferences that
 * TextStickersCategoryActivity.getPrefs returns.
 */
package stickers.app.ui.common;

import valentine.propose.day.stickers.TextStickersCategoryActivity;

/**
 * "Love It!" of the text list's rate dialog.
 */
public class TextStickerRatePositiveListener extends StickerRatePositiveListener {
    public TextStickerRatePositiveListener(TextStickersCategoryActivity activity) {
        super(activity, TextStickersCategoryActivity.getPrefs(activity));
    }
}
