/*
 * Writes one reflected field of an object as a named JSON property. The value comes from an
 * accessor method when one is given, and otherwise straight from the field, after an optional
 * access check. It is then written either with the field's own type writer or with a wrapper built
 * around that writer and the field's declared type.
 */
package app.backup;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BoundField {
    public final boolean checkAccess;
    public final Method accessor;

    public final boolean hasAdapter;
    public final TypeWriter typeWriter;
    public final SharedLock context;
    public final TypeHolder fieldType;
    public final String name;
    public final Field field;
    public final boolean serialized;

    public BoundField(String name, Field field, boolean serialized, boolean checkAccess, Method accessor, boolean hasAdapter, TypeWriter typeWriter, SharedLock context, TypeHolder fieldType) {
        this.checkAccess = checkAccess;
        this.accessor = accessor;
        this.hasAdapter = hasAdapter;
        this.typeWriter = typeWriter;
        this.context = context;
        this.fieldType = fieldType;
        this.name = name;
        this.field = field;
        field.getName();
        this.serialized = serialized;
    }

    public final void a(JsonOutput writer, Object obj) throws IOException, IllegalAccessException {
        TypeWriter writerToUse;
        // When serialized is false the method writes nothing, not even the property name.
        if (this.serialized) {
            boolean checkAccess = this.checkAccess;
            Field field = this.field;
            Method method = this.accessor;
            if (checkAccess) {
                if (method == null) {
                    AccessChecker.checkAccessible(obj, field);
                } else {
                    AccessChecker.checkAccessible(obj, method);
                }
            }
            Object value;
            if (method != null) {
                try {
                    value = method.invoke(obj, (Object[]) null);
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the accessor is unwrapped to its cause and
                    // rethrown as an unchecked exception. The message describes the accessor.
                    throw new IllegalBranchException("Accessor " + ReflectionDescriber.describe(method, false) + " threw exception", e.getCause());
                }
            } else {
                value = field.get(obj);
            }
            // A value that refers to its own owner is skipped
            if (value == obj) {
                // Returning before name() means the property is left out completely rather than
                // written without a value.
                return;
            }
            writer.name(this.name);
            boolean hasAdapter = this.hasAdapter;
            TypeWriter typeWriter = this.typeWriter;
            // With an adapter the stored writer is used as is. Otherwise it is wrapped in a
            // RuntimeTypeWriter together with the shared context and the field's declared type.
            if (hasAdapter) {
                writerToUse = typeWriter;
            } else {
                TypeHolder fieldType = this.fieldType;
                writerToUse = new RuntimeTypeWriter(this.context, typeWriter, fieldType.type);
            }
            writerToUse.write(writer, value);
        }
    }
}
