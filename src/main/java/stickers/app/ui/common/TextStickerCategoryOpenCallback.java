/*
 * The row-to-grid callback for the text list: title and count come from
 * TextStickersCategoryActivity at the tapped position, and gifClicked is always false.
 */
package stickers.app.ui.common;

import valentine.propose.day.stickers.TextStickersCategoryActivity;

/**
 * Opens the sticker grid of a text category row once the interstitial before it has closed.
 */
public class TextStickerCategoryOpenCallback extends StickerCategoryOpenCallback {
    public TextStickerCategoryOpenCallback(TextStickersCategoryActivity activity, int position) {
        super(activity, TextStickersCategoryActivity.getCategoryTitles(activity)[position],
                TextStickersCategoryActivity.getStickerCounts(activity)[position], false);
    }
}
