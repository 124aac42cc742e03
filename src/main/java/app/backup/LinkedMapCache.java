/*
 * ViewModel holding one insertion-ordered map, kept across configuration changes like any
 * ViewModel.
 */
package app.backup;

import java.util.LinkedHashMap;
import androidx.lifecycle.ViewModel;

public final class LinkedMapCache extends ViewModel {
   public final LinkedHashMap map = new LinkedHashMap<>();
}
