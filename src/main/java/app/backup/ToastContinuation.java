/*
 * Coroutine body that shows a short Toast with msg, using the AndroidBridge's context. create
 * copies bridge and msg into a fresh instance for each run, and invoke runs that instance at once.
 * Toast.makeText needs a thread with a Looper, so this block must be launched on the main thread.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import android.widget.Toast;

import com.tellalor.digitStorageAndroid.AndroidBridge;
import kotlin.ResultKt;
import kotlin.Unit;

// Suspendable block that shows a short toast with the given message
public final class ToastContinuation extends SuspendBlock implements Function2<Object, Object, Object> {
   public final AndroidBridge bridge;
   public final String msg;

   public ToastContinuation(final AndroidBridge bridge, final String msg, final Continuation continuation) {
      super(continuation);
      this.bridge = bridge;
      this.msg = msg;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      return new ToastContinuation(this.bridge, this.msg, continuation);
   }

   @Override
   public final Object invoke(final Object scope, final Object continuation) {
      ToastContinuation task = (ToastContinuation) this.create(scope, (Continuation) continuation);
      Unit result = Unit.INSTANCE;
      // invokeSuspend never suspends, so invoke calls it directly and returns Unit without
      // checking for a suspension marker.
      task.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      // Rethrows the exception if the value this block is resumed with is a failed Result.
      ResultKt.throwOnFailure(result);
      Toast.makeText(this.bridge.context, this.msg, Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }
}
