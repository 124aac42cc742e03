/*
 * Mutable per-item record with public fields for offset, size, position, flags, two bindings with
 * their views and a saved-state Bundle; it holds no logic and starts with Java default values.
 */
package app.backup;

import android.os.Bundle;
import android.view.View;

public final class ItemState {
    public int offset;
    public ItemHolder holder;
    public ItemLayout layout;
    public boolean dirty;
    public int width;
    public int height;
    public int position;
    public boolean selected;
    public boolean visible;
    public View primaryView;
    public PrimaryBinding primaryBinding;
    public SecondaryBinding secondaryBinding;
    public View secondaryView;
    public Bundle savedState;
    public boolean enabled;
    public boolean expanded;

    public ItemState() {
    }
}
