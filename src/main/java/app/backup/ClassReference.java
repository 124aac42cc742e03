/*
 * Wraps a Java Class so it can be passed wherever a ClassContainer is expected. Two references are
 * equal exactly when they wrap equal classes, and the hash is the class's own hash to match.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements ClassContainer {

    public final Class<?> javaClass;

    public ClassReference(Class<?> jClass) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.javaClass = jClass;
    }

    @Override
    public final Class<?> getJavaClass() {
        return this.javaClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && Intrinsics.areEqual(this.javaClass, ((ClassReference) obj).javaClass);
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
