package app.backup;

/**
 * Common base of a few sealed state classes (it declares no state).
 */
public abstract class ActivityScope {
}
