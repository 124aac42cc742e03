package app.backup;

/**
 * A value to be taken once (a LiveData event): the first observer sets handled and uses content,
 * a redelivery finds it handled.
 */
public final class OneShotEvent {
    public final Object content;
    /**
     * This starts false. Nothing here sets it, so the observer must.
     */
    public boolean handled;

    public OneShotEvent(Object content) {
        this.content = content;
    }
}
