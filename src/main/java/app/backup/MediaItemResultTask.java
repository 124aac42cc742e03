/*
 * Runnable that answers a media-browser client through a result receiver. Both kinds look up the
 * client's connection in the service's connection map, keyed by the binder of the client's
 * Messenger. They reply only if that client is still connected; otherwise nothing is sent. The
 * four-argument constructor sets kind 0 and the five-argument one sets kind 1. The media id and
 * bundle arguments are not stored.
 */
package app.backup;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaItemResultTask implements Runnable {
   /**
    * 0 takes the first branch of run; any other value takes the default branch, which sends result
    * code -1 with no bundle.
    */
   public final int kind;
   public final ActivityCallbacks serviceRef;
   public final ActivityCallbacks clientRef;
   public final ResultReceiver receiver;

   public MediaItemResultTask(ActivityCallbacks serviceRef, ActivityCallbacks clientRef, String mediaId, ResultReceiver receiver) {
      this.kind = 0;
      this.serviceRef = serviceRef;
      this.clientRef = clientRef;
      this.receiver = receiver;
   }

   public MediaItemResultTask(ActivityCallbacks serviceRef, ActivityCallbacks clientRef, String mediaId, Bundle resultCallback, ResultReceiver receiver) {
      this.kind = 1;
      this.serviceRef = serviceRef;
      this.clientRef = clientRef;
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            IBinder binder = ((Messenger)this.clientRef.target).getBinder();
            // A client with no entry yields null, and the request is dropped without a reply.
            BrowserConnection connection = (BrowserConnection)((MediaBrowserServiceCompat)this.serviceRef.target).d.getOrDefault(binder, null);
            if (connection != null) {
               ((MediaBrowserServiceCompat)this.serviceRef.target).getClass();
               ResultReceiver resultReceiver = this.receiver;
               // The flag test always holds, so an error result is sent.
               if ((2 & 2) != 0) {
                  resultReceiver.m(-1, (Bundle)null);
               } else {
                  Bundle result = new Bundle();
                  result.putParcelable("media_item", null);
                  resultReceiver.m(0, result);
               }
            }
            break;
         }
         default: {
            IBinder binder = ((Messenger)this.clientRef.target).getBinder();
            BrowserConnection connection = (BrowserConnection)((MediaBrowserServiceCompat)this.serviceRef.target).d.getOrDefault(binder, null);
            if (connection != null) {
               ((MediaBrowserServiceCompat)this.serviceRef.target).getClass();
               this.receiver.m(-1, (Bundle)null);
            }
         }
      }

   }
}
