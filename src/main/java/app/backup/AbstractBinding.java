/*
 * Keeps a bound receiver value together with an owner class, a name, a descriptive string and a
 * flag, and turns the owner class into a Kotlin reflection container on request.
 */
package app.backup;

import java.io.Serializable;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/** Kotlin's CallableReference (KCallable): createStrategy is its getOwner. */
public abstract class AbstractBinding implements KCallable, Serializable {
    /**
     * Transient, so Java serialization skips it and a deserialized object starts with it null.
     */
    public transient KCallable delegate;
    public final Object value;
    public final Class type;
    public final String name;
    public final String description;
    public final boolean nullable;

    public AbstractBinding(Object obj, Class cls, String str, String str2, boolean z) {
        this.value = obj;
        this.type = cls;
        this.name = str;
        this.description = str2;
        this.nullable = z;
    }

    public final KDeclarationContainer createStrategy() {
        Class cls = this.type;
        if (cls == null) {
            return null;
        }
        // A true flag yields a package container for the class and false yields a KClass; a null
        // type returns null before Reflection is called.
        return this.nullable ? Reflection.getOrCreateKotlinPackage(cls) : Reflection.getOrCreateKotlinClass(cls);
    }
}
