package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class StateMachineContinuation extends ContinuationImpl {
   public RequestData request;
   public DownloadManager2 owner;
   public HttpClient session;
   public Serializable key;
   public Object result;
   public int label;
   public final DownloadManager2 outer;

   public StateMachineContinuation(DownloadManager2 outer, Resumable completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label before re-entering runDownload with a null request; the saved
      // state travels in the fields.
      this.label |= 0x80000000;
      return DownloadManager2.runDownload(this.outer, (RequestData)null, this);
   }
}
