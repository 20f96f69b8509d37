/*
 * An AdListener that, when the interstitial closes, starts StickerShareActivity with one category
 * row as extras: title, sticker count and a Gif flag. The public constructor reads these at the
 * tapped position from StickerCategoryActivity's arrays; the package one takes them as given.
 */
package stickers.app.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import valentine.propose.day.stickers.StickerCategoryActivity;
import valentine.propose.day.stickers.StickerShareActivity;

/**
 * Opens the sticker grid of a category row once the interstitial before it has closed.
 */
public class StickerCategoryOpenCallback extends AdListener {
    private final Activity activity;
    private final String category;
    private final int count;
    private final boolean gif;

    public StickerCategoryOpenCallback(StickerCategoryActivity activity, int position) {
        // Gif is told by categoryNames rather than by the shown title.
        this(activity, StickerCategoryActivity.getCategoryTitles(activity)[position],
                StickerCategoryActivity.getStickerCounts(activity)[position],
                "Gif".equals(StickerCategoryActivity.categoryNames[position]));
    }

    StickerCategoryOpenCallback(Activity activity, String category, int count, boolean gif) {
        this.activity = activity;
        this.category = category;
        this.count = count;
        this.gif = gif;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, StickerShareActivity.class);
        intent.putExtra("type", "stickers");
        intent.putExtra("category", category);
        // Sent as text, so a count of 4 arrives as "4" and must be read with getStringExtra.
        intent.putExtra("number", count + "");
        intent.putExtra("gifClicked", gif);
        activity.startActivity(intent);
    }
}
