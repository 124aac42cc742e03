/*
 * Draws a rounded corner on a Canvas2: it calls lineTo with the scaled size and the 180/90 angles,
 * then adds a 90-degree arc from 180 degrees in a square twice that size.
 */
package app.backup;

public final class CornerShape extends CornerBase {

    public CornerShape() {}

    @Override
    public final void getCornerPath(Canvas2 shadowCanvas, float degrees, float angle) {
        shadowCanvas.lineTo(angle * degrees, 180.0f, 90.0f);

        // The arc's bounds are twice the scaled size
        float roundingFactor = angle * 2 * degrees;

        shadowCanvas.addArc(0.0f, 0.0f, roundingFactor, roundingFactor, 180.0f, 90.0f);
    }

    public CornerShape(int i) {}
}
