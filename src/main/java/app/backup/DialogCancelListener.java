/*
 * Cancel listener shared by two kinds of target, chosen by type: 0 clears a SelectionHandler's
 * selection, any other value treats target as bs and forwards the cancel with its h0 dialog when
 * one is set.
 */
package app.backup;

import app.backup.bs;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public final int type;
  public final Object target;

  /**
   * type must match the target's class, or the cast in onCancel throws ClassCastException.
   */
  public DialogCancelListener(int type, Object target) {
    this.type = type;

    this.target = target;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    switch(this.type) {
      case 0:
        ((SelectionHandler)this.target).setSelection(null);
        break;
      default:
        bs fragment = (bs)this.target;
        Dialog dialog = fragment.h0;
        if (dialog != null) {
          fragment.onCancel(dialog);
        }

    }
  }
}
