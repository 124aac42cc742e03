/*
 * Represents an array type whose component is canonicalized through GsonTypes when it is built.
 * Equality, hashing and the printed form all derive from that component.
 */
package app.backup;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * 数组类型实现
 */
public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // A null component is rejected with a NullPointerException before canonicalizing.
        Objects.requireNonNull(type);
        this.componentType = GsonTypes.canonicalize(type);
    }

    /**
     * Equal to any GenericArrayType, not only this class, as decided by GsonTypes.typesEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GenericArrayType) && GsonTypes.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the canonicalized component type.
        return componentType.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the component's type name followed by "[]".
        return GsonTypes.typeToString(componentType) + "[]";
    }
}
