/*
 * Two color-space constants, sRGB and Display P3, in that declaration order.
 */
package app.backup;

public enum ColorSpace {

  SRGB, DISPLAY_P3
}
