package app.backup;

import android.graphics.drawable.Drawable;

/**
 * A drawable that belongs to someone else: each get returns a fresh copy from its constant state
 * when it has one, and reset leaves the original alone.
 */
public final class DrawableResource implements Provider {
    public final Drawable drawable;
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        if (drawable == null) {
            throw new NullPointerException("drawable must not be null");
        }
        this.drawable = drawable;
        this.kind = kind;
    }

    /**
     * Estimated bytes: a 100 x 50 drawable counts 20,000. A side of -1 (no intrinsic size) against
     * a positive one gives a negative product, raised to 1.
     */
    @Override
    public int getCount() {
        // Four bytes per pixel, at least one.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void reset() {
    }

    @Override
    public Class getType() {
        return drawable.getClass();
    }

    @Override
    public Object get() {
        Drawable.ConstantState state = drawable.getConstantState();
        // Without a constant state the shared drawable itself is handed out.
        return state == null ? drawable : state.newDrawable();
    }
}
