/*
 * Immutable pair linking a Class to the BindingProvider stored for it.
 */
package app.backup;

public final class TypeBinding {
    public final Class type;
    public final BindingProvider provider;

    public TypeBinding(Class cls, BindingProvider provider) {
        this.type = cls;
        this.provider = provider;
    }
}
