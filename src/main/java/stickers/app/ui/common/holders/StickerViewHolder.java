package stickers.app.ui.common.holders;

/**
 * Tag of a sticker grid cell.
 */
public class StickerViewHolder {
    /**
     * The drawable resource id of the cell's sticker.
     */
    public int stickerKey;
}
