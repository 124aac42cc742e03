package app.backup;

/**
 * A list of options whose rows hand the chosen option to listener (MultiClickListener kind 2).
 */
public abstract class OptionHost {
    /**
     * This starts null, so set it before any row hands over a choice.
     */
    public Listener listener;

    public interface Listener {
        void select(OptionEntry option);
    }
}
