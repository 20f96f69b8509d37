/*
 * Finish-only listener typed for TextStickersCategoryActivity; it adds nothing to
 * StickerRateNegativeListener's behaviour.
 */
package stickers.app.ui.common;

import valentine.propose.day.stickers.TextStickersCategoryActivity;

/**
 * "Later" of the text list's rate dialog.
 */
public class TextStickerRateNegativeListener extends StickerRateNegativeListener {
    public TextStickerRateNegativeListener(TextStickersCategoryActivity activity) {
        super(activity);
    }
}
