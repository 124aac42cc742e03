/*
 * Represents one value in a dependency graph. The node resolves once all its dependencies are
 * resolved and then notifies its dependents. When delegated is set it hands resolution to its
 * owner; otherwise its value is the value of its single non-dispatcher dependency plus an offset,
 * and a source node can set that offset to scale times the source's value. reset clears both lists
 * and the resolved state so the node can be wired again.
 */
package app.backup;

import java.util.ArrayList;
import java.util.Iterator;

public class ResolveNode implements ChainListener {
    public final ViewHost owner;

    public boolean resolved;
    public int value;

    public ViewHost successor;

    public boolean delegated;

    public boolean resolving;

    public int kind;

    public ResolveNode(ViewHost owner) {
        successor = null;
        delegated = false;
        resolving = false;
        kind = 1;
        scale = 1;
        offset = 0;
        sourceNode = null;
        resolved = false;
        dependents = new ArrayList();
        dependencies = new ArrayList();
        this.owner = owner;
    }

    public final ArrayList dependents;

    public final ArrayList dependencies;

    public int scale;

    public int offset;

    public ChainDispatcher sourceNode;

    @Override
    public final void onDependencyResolved(ChainListener node) {

        // Returns early while any dependency is unresolved, so the work below runs only when every
        // dependency is done.
        Iterator it = dependencies.iterator();
        while (it.hasNext()) {
            ResolveNode dep = (ResolveNode) it.next();
            if (!dep.resolved) {
                return;
            }
        }

        resolving = true;

        if (successor != null) {
            successor.onDependencyResolved(this);
        }

        if (delegated) {
            owner.onDependencyResolved(this);
        } else {

            // Only a node with exactly one dependency that is not a ChainDispatcher computes a
            // value here; with none or several, this call leaves it unresolved.
            int staticCount = 0;
            ResolveNode staticDep = null;

            for (Iterator deps = dependencies.iterator(); deps.hasNext(); ) {
                ResolveNode dep = (ResolveNode) deps.next();
                if (!(dep instanceof ChainDispatcher)) {
                    staticCount++;
                    staticDep = dep;
                }
            }

            if (staticDep != null && staticCount == 1 && staticDep.resolved) {
                // Without a source node the stored offset is used as it is, and an unresolved
                // source defers resolution to a later call.
                if (sourceNode != null) {
                    if (!sourceNode.resolved) {
                        return;
                    }

                    // For example, scale 2, source value 5 and dependency value 10 give an offset
                    // of 10 and a resolved value of 20.
                    offset = scale * sourceNode.value;
                }

                resolve(staticDep.value + offset);
            }

            if (successor != null) {
                successor.onDependencyResolved(this);
            }
        }

    }


    public final void addDependent(ChainListener dependent) {
        dependents.add(dependent);
        if (resolved) {
            dependent.onDependencyResolved(dependent);
        }
    }

    public final void reset() {
        dependencies.clear();
        dependents.clear();
        resolved = false;
        value = 0;
        resolving = false;
        delegated = false;
    }

    public void resolve(int newValue) {
        // Resolution happens once: later calls are ignored until reset clears resolved.
        if (resolved) return;
        resolved = true;
        value = newValue;

        Iterator it = dependents.iterator();
        while (it.hasNext()) {
            ChainListener dependent = (ChainListener) it.next();
            dependent.onDependencyResolved(dependent);
        }

    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(owner.widget.debugName).append(":").append(Strings.typeName(kind)).append("(");
        String value = "";
        if (resolved) {
            value = "" + this.value;
        } else {
            value += "unresolved";
        }
        return sb.append(value).append(")").append(" <t=").append(dependencies.size()).append(":d=").append(dependents.size()).append(">").toString();
    }
}
