/*
 * Value wrapper around a possibly null DisplayCutout whose equality, hash and text all come from
 * that cutout.
 */
package app.backup;

import android.view.DisplayCutout;
import androidx.core.util.ObjectsCompat;

public final class DisplayCutoutCompat {

  public final DisplayCutout cutout;

  public DisplayCutoutCompat(DisplayCutout cutout) {
    this.cutout = cutout;
  }

  @Override
  public final boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }
    // This uses an exact class match, not instanceof, so a subclass instance is never equal to
    // this one. Two wrappers of null cutouts are equal.
    return obj != null && DisplayCutoutCompat.class == obj.getClass() && ObjectsCompat.equals(this.cutout, ((DisplayCutoutCompat) obj).cutout);
  }

  @Override
  public final int hashCode() {

    DisplayCutout displayCutout = this.cutout;
    // A null cutout hashes to 0, which agrees with equals treating two null cutouts as equal.
    return displayCutout == null ? 0 : displayCutout.hashCode();
  }

  @Override
  public final String toString() {

    return "DisplayCutoutCompat{" + this.cutout + "}";
  }
}
