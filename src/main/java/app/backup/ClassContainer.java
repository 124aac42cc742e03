package app.backup;

/**
 * Something that stands for one Java class.
 */
public interface ClassContainer {
    /**
     * Returns the class itself, not an instance of it.
     */
    Class<?> getJavaClass();
}
