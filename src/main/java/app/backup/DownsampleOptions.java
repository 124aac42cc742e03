package app.backup;

import com.bumptech.glide.load.Option;

/**
 * Strategies that choose the scale factor and the sample size used when downsampling an image.
 */
public final class DownsampleOptions {
  /** Scales so that the image covers both requested dimensions. */
  public static final DownsampleOptions FIT_OUTSIDE = new DownsampleOptions(1);

  /** Like {@link #FIT_INSIDE}, but never scales up. */
  public static final DownsampleOptions SAMPLE_MIN = new DownsampleOptions(0);

  /** Never scales. */
  public static final DownsampleOptions NO_SCALE = new DownsampleOptions(3);

  /** Scales so that the image fits within both requested dimensions. */
  public static final DownsampleOptions FIT_INSIDE = new DownsampleOptions(2);

  /**
   * DEFAULT must follow FIT_OUTSIDE and precede OPTIONS_KEY, or static initialization would read
   * null.
   */
  public static final DownsampleOptions DEFAULT = FIT_OUTSIDE;

  //option object behavior: set the DownsampleOptions instance as the default value
  public static final Option OPTIONS_KEY = Option.memory(
          "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

  /**
   * Whether {@link #FIT_INSIDE} scales exactly instead of by a power of two.
   */
  public static final boolean useExactScale = true;

  /**
   * 0 is SAMPLE_MIN, 1 FIT_OUTSIDE, 2 FIT_INSIDE, 3 NO_SCALE; other ids take the default branches.
   */
  public final int strategyId;

  public DownsampleOptions(int strategyId) {
    this.strategyId = strategyId;
  }

  /**
   * Every branch yields 2 except FIT_INSIDE when useExactScale is false, which yields 1.
   */
  public final int getSampleSize(int srcWidth, int srcHeight, int requestWidth, int requestHeight) {
    int sampleSize;

    switch (strategyId) {
      case 0: {
        if (this.getScaleFactor(srcWidth, srcHeight, requestWidth, requestHeight) == 1.0F) {
          sampleSize = 2;
        } else {
          sampleSize = FIT_INSIDE.getSampleSize(srcWidth, srcHeight, requestWidth, requestHeight);
        }
        break;
      }
      case 1: {
        sampleSize = 2;
        break;
      }
      case 2: {
        if (useExactScale) {
          sampleSize = 2;
        } else {
          sampleSize = 1;
        }
        break;
      }
      default: {
        sampleSize = 2;
      }
    }

    return sampleSize;
  }

  /**
   * For 4000x3000 into 1000x1000: FIT_OUTSIDE gives 1/3, FIT_INSIDE and SAMPLE_MIN 0.25, NO_SCALE
   * 1.
   */
  public final float getScaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
    float scale;
    switch (strategyId) {
      case 0: {
        // Capped at 1, so 500x500 into 1000x1000 gives 1 rather than FIT_INSIDE's 2.
        scale = Math.min(1.0F, FIT_INSIDE.getScaleFactor(srcWidth, srcHeight, dstWidth, dstHeight));
        break;
      }
      case 1: {
        // A zero source dimension makes its ratio infinite.
        scale = Math.max((float) dstWidth / (float) srcWidth, (float) dstHeight / (float) srcHeight);
        break;
      }
      case 2: {
        if (useExactScale) {
          scale = Math.min((float) dstWidth / (float) srcWidth, (float) dstHeight / (float) srcHeight);
        } else {
          int power = Math.max(srcHeight / dstHeight, srcWidth / dstWidth);
          scale = power == 0 ? 1.0F : 1.0F / (float) Integer.highestOneBit(power);
        }
        break;
      }
      default: {
        scale = 1.0F;
      }
    }
    return scale;
  }

}
