package app.backup;

/**
 * One option of an OptionHost's list (MultiClickListener kind 2).
 */
public interface OptionEntry {
}
