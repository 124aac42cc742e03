package app.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

import java.util.List;

/**
 * Rows of an action sheet (icon and label). Tapping a row first runs onChosen, which closes the
 * sheet, then the row's own action.
 */
public final class MenuListAdapter extends BaseAdapter {
    public final List<ActionItem> items;
    public final BackInvokedAction onChosen;

    public MenuListAdapter(List<ActionItem> items, BackInvokedAction onChosen) {
        this.items = items;
        this.onChosen = onChosen;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so the icon, the text and the click listener are all set again
        // below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_icon_text, parent, false);
        ActionItem item = this.items.get(position);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.text)).setText(item.label);
        // The lambda captures this position's item, so a recycled view runs its new item's action.
        // The sheet closes before the action runs.
        view.setOnClickListener(v -> {
            this.onChosen.invoke();
            item.action.invoke();
        });
        return view;
    }
}
