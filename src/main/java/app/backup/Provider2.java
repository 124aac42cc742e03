package app.backup;

/**
 * Supplies a primary and a secondary value through two getters.
 */
public interface Provider2 {
    PrimaryValue getPrimary();

    SecondaryValue getSecondary();
}
