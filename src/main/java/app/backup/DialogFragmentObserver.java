/*
 * Observer that, given a non-null lifecycle owner, makes a dialog fragment's view the content of
 * that fragment's dialog. It acts only when the fragment shows as a dialog, and it throws if the
 * view already has a parent.
 */
package app.backup;

import android.util.Log;
import android.view.View;

import java.util.Objects;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

public final class DialogFragmentObserver implements ResultCallback {
   public final DialogFragment fragment;

   public DialogFragmentObserver(DialogFragment f) {
      this.fragment = f;
   }

   @Override
   public final void accept(Object owner) {
      if ((LifecycleOwner)owner != null) {
         DialogFragment f = this.fragment;
         if (f.getShowsDialog()) {
            // requireView throws if the fragment has no view yet, so this path expects the view to
            // exist.
            View view = f.requireView();
            if (view.getParent() != null) {
               throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }

            if (f.getDialog() != null) {
               if (Log.isLoggable("FragmentManager", 3)) {
                  Objects.toString(f.getDialog());
               }

               f.getDialog().setContentView(view);
            }
         }
      }

   }
}
