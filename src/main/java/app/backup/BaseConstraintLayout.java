/*
 * Abstract ConstraintLayout base that also implements ViewLayoutCallback and exposes a default
 * state constant equal to 0.
 */
package app.backup;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ViewLayoutCallback {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
