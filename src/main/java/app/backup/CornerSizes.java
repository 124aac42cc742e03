/*
 * Holds four corner sizes and a shared zero-size constant.
 */
package app.backup;

public final class CornerSizes {
    public static final FixedCornerSize zeroCornerSize = new FixedCornerSize(0.0f);
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomRight;
    public final CornerSize bottomLeft;

    /**
     * Arguments come in the order top-left, bottom-left, top-right, bottom-right, not clockwise,
     * so the second argument lands in bottomLeft.
     */
    public CornerSizes(CornerSize cornerSize, CornerSize cornerSize2, CornerSize cornerSize3, CornerSize cornerSize4) {
        this.topLeft = cornerSize;
        this.topRight = cornerSize3;
        this.bottomRight = cornerSize4;
        this.bottomLeft = cornerSize2;
    }
}
