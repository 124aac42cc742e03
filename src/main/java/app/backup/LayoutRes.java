package app.backup;

/**
 * The library layouts inflated here, under one name: material's own R values.
 */
public final class LayoutRes {
    /**
     * Read from material's R, so it follows that library's own id.
     */
    public static final int material_radial_view_group = com.google.android.material.R.layout.material_radial_view_group;

    private LayoutRes() {
    }
}
