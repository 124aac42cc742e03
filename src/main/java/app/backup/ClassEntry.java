/*
 * Holds a model class, a data class and a ResourceDecoder; the constructor takes the model class
 * first, then the data class.
 */
package app.backup;

public final class ClassEntry {
    public final Class dataClass;
    public final ResourceDecoder registry;
    public final Class modelClass;

    public ClassEntry(Class cls, Class cls2, ResourceDecoder resourceDecoder) {
        this.modelClass = cls;
        this.dataClass = cls2;
        this.registry = resourceDecoder;
    }
}
