/*
 * Adapter for a row of weekday headers that starts at a chosen first day. getCount is the
 * calendar's maximum DAY_OF_WEEK. getItem and getView both turn a position into a day by adding
 * firstDayOfWeek and wrapping once past that maximum. getView labels a recycled or newly inflated
 * TextView with the narrow localized day name, and gives it the long name as its content
 * description.
 */
package app.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
    /**
     * Field 7 is Calendar.DAY_OF_WEEK. Its maximum, 7 for a Gregorian calendar, becomes the item
     * count.
     */
    public final Calendar calendar = CalendarUtils.getInstance(null);
    public final int daysInWeek = calendar.getMaximum(7);
    public final int firstDayOfWeek;

    public WeekdayAdapter() {
        // Field initialisers run before this constructor body, so calendar already exists when its
        // first day of week is read.
        this.firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    public WeekdayAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override
    public final Object getItem(int index) {
        // Positions past the last day return null instead of throwing.
        if (index >= this.daysInWeek) {
            return null;
        }
        // Wraps only once. With firstDayOfWeek 2 and 7 days, index 6 gives 8, which becomes 1.
        // This assumes firstDayOfWeek lies between 1 and daysInWeek.
        int i = this.firstDayOfWeek + index;
        if (i > this.daysInWeek) {
            return Integer.valueOf(i - this.daysInWeek);
        }
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int position) {
        // Every item id is 0, so ids cannot tell positions apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(com.google.android.material.R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        int i = this.firstDayOfWeek + position;
        if (i > this.daysInWeek) {
            i = i - this.daysInWeek;
        }
        // calendar is shared and changed on every bind, so getView must be called from one thread
        // at a time. Style 4 is NARROW_FORMAT and style 2 is LONG.
        this.calendar.set(7, i);
        textView.setText(this.calendar.getDisplayName(7, 4, textView.getResources().getConfiguration().locale));
        textView.setContentDescription(String.format(parent.getContext().getString(com.google.android.material.R.string.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
