/*
 * Suspend state for the owning download manager's runDownload. The fields hold values that must
 * survive a suspension. On resumption it stores the result and re-enters runDownload with itself
 * as the continuation.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import kotlin.coroutines.Continuation;
import okhttp3.OkHttpClient;

public final class StateMachineContinuation extends ContinuationImpl {
   public String request;
   public DownloadManager2 owner;
   public OkHttpClient session;
   public Serializable key;
   public Object result;
   public int label;
   public final DownloadManager2 outer;

   public StateMachineContinuation(DownloadManager2 outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call as a resumption, so runDownload can tell it apart
      // from a fresh call.
      this.label |= 0x80000000;
      return this.outer.runDownload((String)null, this);
   }
}
