/*
 * Exposes the LayoutBehavior held by an implementing object through one getter.
 */
package app.backup;

public interface BehaviorOwner
{
    LayoutBehavior getBehavior();
}
