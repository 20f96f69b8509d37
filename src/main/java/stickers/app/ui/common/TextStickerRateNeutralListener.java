/*
 * Same flag-then-finish listener, writing "rateapp" to the preferences that
 * TextStickersCategoryActivity.getPrefs returns.
 */
package stickers.app.ui.common;

import valentine.propose.day.stickers.TextStickersCategoryActivity;

/**
 * "Needs Work" of the text list's rate dialog.
 */
public class TextStickerRateNeutralListener extends StickerRateNeutralListener {
    public TextStickerRateNeutralListener(TextStickersCategoryActivity activity) {
        super(activity, TextStickersCategoryActivity.getPrefs(activity));
    }
}
