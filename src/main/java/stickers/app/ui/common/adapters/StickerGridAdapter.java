/*
 * ArrayAdapter over drawable names for a GridView: cells are ImageViews built in code and reused
 * when recycled, with the image resolved by name on each bind.
 */
package stickers.app.ui.common.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import stickers.app.ui.common.holders.StickerViewHolder;

/**
 * Cells of width by height, each showing the drawable named by its sticker name and tagged with
 * a StickerViewHolder of that drawable.
 */
public class StickerGridAdapter extends ArrayAdapter<String> {
    private final int width;
    private final int height;
    /**
     * Given as the item count in place of the list size; it must not exceed names.size(), since
     * getItem reads that index.
     */
    private final int count;

    public StickerGridAdapter(Context context, int resource, ArrayList<String> names, int width, int height, int count) {
        super(context, resource, names);
        this.width = width;
        this.height = height;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(width, height));
            // Only new cells get a holder; reused ones keep theirs.
            cell.setTag(new StickerViewHolder());
        }
        StickerViewHolder holder = (StickerViewHolder) cell.getTag();
        // getIdentifier maps a name to its drawable id, e.g. the heart grid's first name to
        // R.drawable.pro_heart_sticker1; an unknown name gives 0.
        holder.stickerKey = getContext().getResources().getIdentifier(getItem(position), "drawable", getContext().getPackageName());
        cell.setImageResource(holder.stickerKey);
        return cell;
    }
}
