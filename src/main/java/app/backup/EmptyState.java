package app.backup;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

/**
 * Represents a job state with no handler list; isActive reports the flag given at construction,
 * and getList always returns null.
 */
public final class EmptyState implements Incomplete {

  public final boolean active;

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public NodeList getList() {
    return null;
  }

  @Override
  public String toString() {
    return "Empty{" + (active ? "Active" : "New") + '}';
  }

}
