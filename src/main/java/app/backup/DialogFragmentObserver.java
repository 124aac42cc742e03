package app.backup;

import android.util.Log;
import android.view.View;

import java.util.Objects;

public final class DialogFragmentObserver implements ResultCallback {
   public final ManagedDialogFragment fragment;

   public DialogFragmentObserver(ManagedDialogFragment f) {
      this.fragment = f;
   }

   @Override
   public final void accept(Object owner) {
      // Acts only for a non-null owner on a fragment that shows a dialog.
      if ((LifecycleHolder)owner != null) {
         ManagedDialogFragment f = this.fragment;
         if (f.showsDialog) {
            View view = f.requireView();
            // The view becomes the dialog's content, so it must not already sit in a container.
            if (view.getParent() != null) {
               throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }

            if (f.dialog != null) {
               if (Log.isLoggable("FragmentManager", 3)) {
                  Objects.toString(f.dialog);
               }

               f.dialog.setContentView(view);
            }
         }
      }

   }
}
