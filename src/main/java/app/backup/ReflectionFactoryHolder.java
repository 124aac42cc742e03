package app.backup;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Holds the full reflection factory when its class is on the classpath, and the basic one
 * otherwise.
 */
public abstract class ReflectionFactoryHolder {
    public static final ReflectionFactory FACTORY;

    static {
        ReflectionFactory implementation = null;
        try {
            // Any failure to load or create the full factory falls back to the basic one below.
            implementation = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
            // ignore
        }
        if (implementation == null) {
            implementation = new ReflectionFactory();
        }
        FACTORY = implementation;
    }

    public static KotlinClassRef kotlinClass(Class jClass) {
        FACTORY.getClass();
        return new KotlinClassRef(jClass);
    }
}
