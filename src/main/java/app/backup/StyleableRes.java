package app.backup;

/**
 * material's RadialViewGroup styleable as RadialViewGroupBase reads it: material's own R values.
 */
public final class StyleableRes {
    public static final int[] RadialViewGroup = com.google.android.material.R.styleable.RadialViewGroup;
    /**
     * Valid only as an index into attributes obtained with the RadialViewGroup array.
     */
    public static final int RadialViewGroup_materialCircleRadius = com.google.android.material.R.styleable.RadialViewGroup_materialCircleRadius;

    private StyleableRes() {
    }
}
