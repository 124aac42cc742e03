package app.backup;

import com.google.zxing.qrcode.detector.FinderPattern;
import java.io.Serializable;
import java.util.Comparator;

/**
 * zxing's FinderPatternFinder.EstimatedModuleComparator: orders FinderPatterns by estimated module
 * size, ascending. Float.compare places NaN last and -0.0 before 0.0.
 */
public final class FloatFieldComparator implements Comparator, Serializable {
   @Override
   public final int compare(Object o, Object o1) {
      FinderPattern client1 = (FinderPattern) o;
      FinderPattern client2 = (FinderPattern) o1;
      return Float.compare(client1.getEstimatedModuleSize(), client2.getEstimatedModuleSize());
   }
}
