/*
 * Passes a state change on to every listener in a shared registry, on the main thread.
 */
package app.backup;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerNotifier implements StateListener {
   public final ListenerRegistry listeners;

   public ListenerNotifier(ListenerRegistry listeners) {
      this.listeners = listeners;
   }

   @Override
   public final void onStateChanged(boolean isEnabled) {
      ThreadUtils.assertMainThread();
      ArrayList<StateListener> snapshot;
      // Copy under the lock so listeners are notified without holding it
      synchronized (this.listeners) {
         snapshot = new ArrayList<>((HashSet<StateListener>) this.listeners.listenerSet);
      }

      // Looping over the copy lets a listener register or unregister during its callback without
      // disturbing the iteration.
      for (StateListener listener : snapshot) {
         listener.onStateChanged(isEnabled);
      }
   }
}
