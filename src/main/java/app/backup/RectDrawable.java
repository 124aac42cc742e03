/*
 * Drawable constant state that keeps a rectangle with the shape model. Each newDrawable call
 * builds and invalidates a new rect-shaped drawable. The copy constructor shares the same RectF.
 */
package app.backup;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawable extends ShapeState {
   public final RectF bounds;

   public RectDrawable(ShapeModel paint, RectF rect) {
      super(paint);
      this.bounds = rect;
   }

   public RectDrawable(RectDrawable r0) {
      super(r0);
      this.bounds = r0.bounds;
   }

   @Override
   public final Drawable newDrawable() {
      ShapedDrawable drawable = new RectShapedDrawable(this);
      drawable.invalidateSelf();
      return drawable;
   }
}
