package app.backup;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value on demand; BackPressHandler keeps one as its listener.
 * Kotlin's Function0 under the project's name: invoke() gives getValue().
 */
public interface BackInvokedAction extends Function0<Object> {
    Object getValue();

    @Override
    default Object invoke() {
        return getValue();
    }
}
