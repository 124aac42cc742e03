/*
 * Coroutine body that starts a backup for a fragment with the given device info and status. It
 * then shows the scan-photos button and asks the fragment to refresh on the UI thread. create
 * copies the captured fields into a fresh instance for each new completion, and invoke builds such
 * an instance and runs its body with a Unit result.
 */
package app.backup;

import android.view.View;
import com.tellalor.digitStorageAndroid.databinding.FragmentMyMenuBinding;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyMenuUpdateContinuation extends SuspendBlock implements TwoArgFunction {
   public final MyMenuFragment fragment;
   public final DeviceInfo menuState;
   public final DeviceStatus actions;

   public MyMenuUpdateContinuation(MyMenuFragment fragment, DeviceInfo menuState, DeviceStatus actions, Resumable completion) {
      super(completion);
      this.fragment = fragment;
      this.menuState = menuState;
      this.actions = actions;
   }

   @Override
   public final Resumable create(Object value, Resumable completion) {
      DeviceInfo menuState = this.menuState;
      DeviceStatus actions = this.actions;
      return new MyMenuUpdateContinuation(this.fragment, menuState, actions, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      MyMenuUpdateContinuation continuation = (MyMenuUpdateContinuation) create((TaskScope) p1, (Resumable) p2);
      UnitResult unit = UnitResult.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the incoming result holds a failure, this rethrows it before any work is done.
      ResultKt.throwOnFailure(result);
      final DeviceInfo menuState = this.menuState;
      final DeviceStatus actions = this.actions;
      final MyMenuFragment fragment = this.fragment;
      MyMenuFragment.startBackup(fragment, menuState, actions);
      final FragmentMyMenuBinding binding = fragment.binding;
      // Throws NullPointerException if the binding is null once the backup call returns.
      Intrinsics.checkNotNull(binding);
      binding.btnScanPhotos.setVisibility(View.VISIBLE);
      fragment.refreshOnUiThread();
      return UnitResult.INSTANCE;
   }
}
