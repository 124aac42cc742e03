/*
 * Paints the shadow of an arc with a radial gradient, drawing with the renderer's paints, its
 * scratch path and static color and stop arrays that the renderer shares.
 */
package app.backup;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowPainter
extends ShadowOperation {
    public final ArcShape shadowBounds;

    public RadialShadowPainter(ArcShape arcShape) {
        this.shadowBounds = arcShape;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderer renderer, int n, Canvas canvas) {
        ArcShape arcShape = this.shadowBounds;
        float f = arcShape.startAngle;
        float f2 = arcShape.sweepAngle;
        RectF bounds = new RectF(arcShape.left, arcShape.top, arcShape.right, arcShape.bottom);
        // Throws a NullPointerException at once when the renderer is null.
        renderer.getClass();
        boolean negativeSweep = f2 < 0.0f;
        Path path = renderer.scratchPath;
        // These static arrays are shared by all callers and overwritten on every draw, so their
        // values hold only for the current call.
        int[] colors = ShadowRenderer.cornerColors;
        // A negative sweep reverses the color order and draws with neither the wedge path nor the
        // outward inset.
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = renderer.endColor;
            colors[2] = renderer.middleColor;
            colors[3] = renderer.startColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, f, f2);
            path.close();
            float f3 = -n;
            // A negative inset grows the bounds by n on each side, so the gradient reaches n
            // beyond the arc.
            bounds.inset(f3, f3);
            colors[0] = 0;
            colors[1] = renderer.startColor;
            colors[2] = renderer.middleColor;
            colors[3] = renderer.endColor;
        }
        float f4 = bounds.width() / 2.0f;
        // RadialGradient rejects a radius of zero or less, so nothing is drawn in that case.
        if (f4 <= 0.0f) return;
        // Radius is half the width, and the first color stop sits where the shadow band begins.
        // Example: width 40 and n 4 give radius 20, stops 0.8 and 0.9.
        float f3 = 1.0f - (float)n / f4;
        float[] positions = ShadowRenderer.cornerPositions;
        positions[1] = f3;
        positions[2] = f3 + (1.0f - f3) / 2.0f;
        RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), f4, colors, positions, Shader.TileMode.CLAMP);
        Paint paint = renderer.shadowPaint;
        paint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        // Scales the vertical axis by height over width so the circular gradient follows an
        // elliptical arc.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!negativeSweep) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, renderer.pathPaint);
        }
        canvas.drawArc(bounds, f, f2, true, paint);
        canvas.restore();
    }
}
