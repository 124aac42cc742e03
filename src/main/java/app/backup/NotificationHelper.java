/*
 * Holds the system NotificationManager, looked up by service name from the context given to the
 * constructor.
 */
package app.backup;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
   public final NotificationManager notificationManager;

   static {
      // The set is created and not kept.
      new HashSet();
   }

   public NotificationHelper(Context context) {
      this.notificationManager = (NotificationManager)context.getSystemService("notification");
   }
}
