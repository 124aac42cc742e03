/*
 * Draws an action bar container's backgrounds by reading the container's fields at each draw, so
 * it keeps no copies and follows the container's current split and stacked state. In split mode
 * only the split background is drawn. Otherwise the main background is drawn and, when stacked,
 * the stacked background is painted over it. The outline follows the same split rule.
 */
package app.backup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                actionBarContainer.mSplitBackground.draw(canvas);
            }
        } else {
            if (actionBarContainer.mBackground != null) {
                actionBarContainer.mBackground.draw(canvas);
            }
            // Drawn after mBackground so the stacked layer sits on top. It needs both a non-null
            // drawable and mIsStacked set.
            if (actionBarContainer.mStackedBackground != null && actionBarContainer.mIsStacked) {
                actionBarContainer.mStackedBackground.draw(canvas);
            }
        }
    }

    /**
     * 0 is PixelFormat.UNKNOWN, since how opaque the result is depends on which child drawables
     * are in use.
     */
    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.mIsSplit) {
            // While split, the outline is taken from mSplitBackground.
            if (actionBarContainer.mSplitBackground != null) {
                actionBarContainer.mSplitBackground.getOutline(outline);
            }
        } else if (actionBarContainer.mBackground != null) {
            actionBarContainer.mBackground.getOutline(outline);
        }
    }

    /**
     * Alpha and color filter are ignored here, so the child drawables keep their own settings.
     */
    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
