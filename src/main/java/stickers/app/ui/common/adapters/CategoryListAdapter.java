/*
 * Adapter for a category ListView: rows number names.length, and row i takes background, icon and
 * label from index i of the three arrays.
 */
package stickers.app.ui.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import valentine.propose.day.stickers.R;

/**
 * One row per category name: the icon and the name of a position on the gradient of that position.
 */
public class CategoryListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    private final int[] gradientIds;
    private final int[] iconIds;

    /**
     * The arrays are read by index only, so gradientIds and iconIds need at least names.length
     * entries or getView throws ArrayIndexOutOfBoundsException.
     */
    public CategoryListAdapter(Context context, String[] names, int[] gradientIds, int[] iconIds) {
        this.context = context;
        this.names = names;
        this.gradientIds = gradientIds;
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Not attached here; the ListView adds the row itself, while parent supplies its
            // layout params.
            row = LayoutInflater.from(context).inflate(R.layout.category_row, parent, false);
        }
        // All three fields are set on every call, so a reused row never keeps another category's
        // look.
        row.setBackgroundResource(gradientIds[position]);
        ((ImageView) row.findViewById(R.id.category_icon)).setImageResource(iconIds[position]);
        ((TextView) row.findViewById(R.id.category_name)).setText(names[position]);
        return row;
    }
}
