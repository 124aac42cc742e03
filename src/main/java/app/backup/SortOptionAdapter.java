/*
 * List adapter for sort options. Each row pairs a label with the icon resource at the same index.
 * The row whose position matches the fragment's current sort mode shows a check mark and the
 * primary colour. The row count comes from the labels array, so the icons array and the sort-mode
 * entries need at least as many elements.
 */
package app.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.tellalor.digitStorageAndroid.R;

public final class SortOptionAdapter extends BaseAdapter {

    public final DownloadFragment fragment;
    public final Integer[] icons;
    public final String[] labels;

    public SortOptionAdapter(String[] strs, DownloadFragment fragment, Integer[] ints) {
        this.labels = strs;
        this.fragment = fragment;
        this.icons = ints;
    }

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.labels[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        DownloadFragment fragment = this.fragment;
        View view = convertView;
        // Recycled rows are reused; icon, text, check and colour are all set again below, so state
        // from a previous position is overwritten.
        if (view == null) {
            view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_sort_option, parent, false);
        }

        ImageView iconView = view.findViewById(R.id.iv_icon);
        TextView textView = view.findViewById(R.id.tv_text);
        ImageView checkIcon = view.findViewById(R.id.iv_check);
        iconView.setImageResource(icons[pos].intValue());
        textView.setText(labels[pos]);
        // Selection is matched by position, so SortMode entries must follow the labels' order;
        // position 2 is checked when the fragment's mode is the third entry.
        boolean isSelected = SortMode.getEntries().get(pos) == fragment.sortMode;
        checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary));
        } else {
            textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_primary));
        }

        return view;
    }
}
