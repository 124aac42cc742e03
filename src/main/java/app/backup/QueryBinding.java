package app.backup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface QueryBinding {
    /**
     * The annotation is kept at runtime so the LifecycleEvent can be read by reflection.
     */
    LifecycleEvent value();
}
