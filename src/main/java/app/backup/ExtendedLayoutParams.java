/*
 * RecyclerView.LayoutParams variant that carries one extra StaggeredSpan reference per child;
 * every constructor just forwards to the matching parent constructor, leaving extraParams null
 * until assigned.
 */
package app.backup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ExtendedLayoutParams extends RecyclerView.LayoutParams {
    public StaggeredSpan extraParams;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
