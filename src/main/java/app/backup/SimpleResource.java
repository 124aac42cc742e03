package app.backup;

import android.graphics.Bitmap;

/**
 * A decoded value handed out as is and never pooled, so reset frees nothing. Kind 3 holds a
 * Bitmap and counts its bytes; any other kind counts as one unit.
 */
public final class SimpleResource implements Provider {
    public final int kind;
    public final Object data;

    public SimpleResource(Object data) {
        this(0, data);
    }

    public SimpleResource(int kind, Object data) {
        // Null is refused here, so get and getType never return or dereference null.
        if (data == null) {
            throw new NullPointerException("data must not be null");
        }
        this.kind = kind;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Kind 3 must hold a Bitmap or the cast throws; the count is the whole allocation, which
        // can exceed the pixels in use.
        return kind == 3 ? ((Bitmap) data).getAllocationByteCount() : 1;
    }

    @Override
    public void reset() {
    }

    @Override
    public Class getType() {
        return kind == 3 ? Bitmap.class : data.getClass();
    }

    @Override
    public Object get() {
        return data;
    }
}
