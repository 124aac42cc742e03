/*
 * Kotlin Lambda of arity four that holds a BindingState and implements FileObserver.
 */
package app.backup;

import kotlin.jvm.internal.Lambda;

public final class ObservableBinding
extends Lambda<Object>
implements FileObserver {
    public final BindingState state;

    public ObservableBinding(BindingState bindingState) {
        super(4);
        this.state = bindingState;
    }
}
