package app.backup;

public final class EmptyState implements NodeState {

  public final boolean active;

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public ChainNode getNode() {
    // Never holds a node. Instances differ only in the active flag.
    return null;
  }

  @Override
  public String toString() {
    return "Empty{" + (active ? "Active" : "New") + '}';
  }

}
