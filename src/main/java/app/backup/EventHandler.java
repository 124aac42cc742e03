package app.backup;

/**
 * Receives one detection event, such as a possible result point.
 */
public interface EventHandler {
    /**
     * Each event arrives in its own call; nothing goes back to the sender.
     */
    void handle(Event event);
}
