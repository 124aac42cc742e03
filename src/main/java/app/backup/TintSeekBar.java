/*
 * SeekBar that keeps a helper in step with the view's lifecycle. The helper loads style attributes
 * at construction. Its tick-mark drawable follows the view's drawable state, skips animations on
 * jumps, and is drawn on each frame after the bar itself.
 */
package app.backup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class TintSeekBar extends SeekBar {

   public final SeekBarHelper helper;

   public TintSeekBar(Context context, AttributeSet attrs) {
      super(context, attrs, AttrIds.seekBarStyle);
      int seekBarStyle = AttrIds.seekBarStyle;
      ThemeColors.checkTheme(this, this.getContext());
      this.helper = new SeekBarHelper(this);
      // Attributes are read with the same default style attribute passed to the super constructor,
      // so helper-managed values resolve against the same style.
      this.helper.loadFromAttributes(attrs, seekBarStyle);
   }

   @Override
   public final void drawableStateChanged() {
      super.drawableStateChanged();
      final SeekBarHelper helper = this.helper;
      final Drawable progressDrawable = helper.tickMark;
      // Only a stateful tick mark gets the new state. setState returns true when the appearance
      // changed, and only then is a redraw requested.
      if (progressDrawable != null && progressDrawable.isStateful() && progressDrawable.setState(helper.view.getDrawableState())) {
         helper.view.invalidateDrawable(progressDrawable);
      }
   }

   @Override
   public final void jumpDrawablesToCurrentState() {
      super.jumpDrawablesToCurrentState();
      final SeekBarHelper helper = this.helper;
      final Drawable progressDrawable = helper.tickMark;
      // Jumps the tick mark to its current state without animation, matching the bar's own
      // drawables.
      if (progressDrawable != null) {
         progressDrawable.jumpToCurrentState();
      }
   }

   @Override
   public final synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Tick marks are drawn after super.onDraw, so they paint over the track and thumb.
      this.helper.drawTickMarks(canvas);
   }
}
