/*
 * Passes each result Event to the mutable delegate; events that arrive while delegate is null are
 * dropped.
 */
package app.backup;

public final class EventForwarder implements ResultCallback3 {
    public EventHandler delegate;

    @Override // app.backup.ResultCallback3
    public final void onResult(Event event) {
        EventHandler eventHandler = this.delegate;
        if (eventHandler != null) {
            eventHandler.handle(event);
        }
    }
}
