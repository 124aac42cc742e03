package app.backup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {

  /**
   * Displacement is the touch position along the edge, from 0 to 1.
   */
  public static void pull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
    edgeEffect.onPull(deltaDistance, displacement);
  }

    /**
     * Creates an EdgeEffect with the given attributes, or without them if that fails.
     */
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
        // The attribute constructor, getDistance and onPullDistance exist only on newer platform
        // levels. Catching Throwable also covers the NoSuchMethodError raised on older ones.
        try {
            return new EdgeEffect(context, attrs);
        } catch (Throwable t) {
            return new EdgeEffect(context);
        }
    }

    /**
     * Returns {@link EdgeEffect#getDistance()}, or 0 if the call fails.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * Returns {@link EdgeEffect#onPullDistance(float, float)}. If that call fails,
     * calls {@link EdgeEffect#onPull(float, float)} instead and returns 0.
     */
    public static float pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable t) {
            edgeEffect.onPull(deltaDistance, displacement);
            // Returns 0 because onPull does not report how much distance it consumed.
            return 0;
        }
    }
}
