/*
 * Forwards a child drawable's callback requests to a host drawable, so invalidation and scheduling
 * happen as if the host asked for them; the dr argument is ignored by each method.
 */
package app.backup;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackWrapper implements Drawable.Callback {

   public final Drawable host;

   public DrawableCallbackWrapper(Drawable host) {
      this.host = host;
   }

   @Override
   public final void invalidateDrawable(Drawable dr) {
      this.host.invalidateSelf();
   }

   @Override
   public final void scheduleDrawable(Drawable dr, Runnable what, long when) {
      this.host.scheduleSelf(what, when);
   }

   @Override
   public final void unscheduleDrawable(Drawable dr, Runnable what) {
      this.host.unscheduleSelf(what);
   }
}
