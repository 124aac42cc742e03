/*
 * Runtime-retained annotation that holds one lifecycle event as its value.
 */
package app.backup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.lifecycle.Lifecycle;

@Retention(RetentionPolicy.RUNTIME)
public @interface QueryBinding {
    Lifecycle.Event value();
}
