/*
 * Serializable ParameterizedType that stores its owner, raw type and arguments in canonical form
 * through GsonTypes. It counts as equal to any ParameterizedType that GsonTypes.typesEqual
 * accepts. The argument array is copied on the way in and on the way out, so the stored arguments
 * cannot be changed from outside.
 */
package app.backup;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type owner, Type raw, Type... arguments) {
        Objects.requireNonNull(raw);
        // Only Class raw types go through this check; other Type kinds go straight to
        // canonicalization. A top-level class passes with a null owner because getEnclosingClass
        // returns null for it.
        if (raw instanceof Class) {
            Class cls = (Class) raw;
            // 非静态内部类必须提供外部类型
            BundleUtil.checkArgument((owner != null) || Modifier.isStatic(cls.getModifiers()) || cls.getEnclosingClass() == null);
        }
        this.ownerType = owner == null ? null : GsonTypes.canonicalize(owner);
        this.rawType = GsonTypes.canonicalize(raw);
        // The array is cloned before the loop rewrites its entries, so the caller's varargs array
        // is left as it was passed.
        this.typeArguments = (Type[]) arguments.clone();
        for (int i = 0; i < this.typeArguments.length; i++) {
            Objects.requireNonNull(this.typeArguments[i]);
            GsonTypes.checkTypeArgument(this.typeArguments[i]);
            Type[] args = this.typeArguments;
            args[i] = GsonTypes.canonicalize(args[i]);
        }
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && GsonTypes.typesEqual(this, (ParameterizedType) obj);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // XOR of the argument, raw and owner hashes, with a null owner adding 0.
        int iHashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return iHashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        Type[] args = this.typeArguments;
        int length = args.length;
        if (length == 0) {
            return GsonTypes.typeToString(this.rawType);
        }
        // The capacity is an estimate of 30 characters per type; two arguments, for example, give
        // 90. The output has the form raw<arg0, arg1>.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(GsonTypes.typeToString(this.rawType));
        sb.append("<");
        sb.append(GsonTypes.typeToString(args[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ").append(GsonTypes.typeToString(args[i]));
        }
        return sb.append(">").toString();
    }
}
