/*
 * Listens for cancellation of a fragment special-effects operation. When the signal fires, it ends
 * the animator that runs that operation.
 */
package app.backup;

import android.animation.Animator;
import android.util.Log;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.SpecialEffectsController;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorOperationEffect implements CancellationSignal.OnCancelListener {
    public final Animator animator;
    public final SpecialEffectsController.Operation operation;

    public AnimatorOperationEffect(Animator animator, SpecialEffectsController.Operation operation) {
        this.animator = animator;
        this.operation = operation;
    }

    @Override
    public final void onCancel() {
        SpecialEffectsController.Operation operation = this.operation;
        Intrinsics.checkNotNullParameter(operation, "$operation");
        // end() sets the animator to its final values and fires its end listeners, so the
        // animation finishes rather than stopping part way.
        this.animator.end();
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString();
        }
    }
}
