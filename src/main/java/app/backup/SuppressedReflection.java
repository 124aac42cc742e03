/*
 * Finds Throwable's public addSuppressed method that takes exactly one Throwable parameter, once
 * at class load, and stores it in addSuppressedMethod, or null if none matches.
 */
package app.backup;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedReflection {

    public static final Method addSuppressedMethod;

    static {
        Method found;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i < length) {
                Method method = methods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    // Methods with any other parameter count get a null type here and so fail the
                    // check below.
                    Class parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                        found = method;
                        break;
                    }
                }
                i++;
            } else {
                // A null result means callers must check before invoking the method.
                found = null;
                break;
            }
        }
        addSuppressedMethod = found;
        // Looks up getSuppressed as well; the result is not kept.
        for (int j = 0; j < length; j++) {
            if (Intrinsics.areEqual(methods[j].getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
