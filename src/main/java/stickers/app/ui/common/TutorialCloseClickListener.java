/*
 * Click listener that sets the layout from StickerShareActivity.getTutorialLayout to GONE, so it
 * stays in the hierarchy but takes no space; it stores nothing.
 */
package stickers.app.ui.common;

import android.view.View;

import valentine.propose.day.stickers.StickerShareActivity;

/**
 * The tutorial's close button: hides the tutorial overlay of the sticker grid.
 */
public class TutorialCloseClickListener implements View.OnClickListener {
    private final StickerShareActivity activity;

    public TutorialCloseClickListener(StickerShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerShareActivity.getTutorialLayout(activity).setVisibility(View.GONE);
    }
}
