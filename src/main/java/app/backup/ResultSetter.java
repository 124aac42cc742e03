/*
 * Completes a ResultHolder with the value held in a ResultValue when called with a cause; both
 * branches ignore that cause. Kind 0 only calls complete. Any other kind first stores the value
 * into the holder through the shared field updater and then completes it.
 */
package app.backup;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultSetter extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;
    public final ResultHolder target;
    public final ResultValue source;

    public ResultSetter(ResultHolder resultHolder, ResultValue resultValue, int kind) {
        super(1);
        this.kind = kind;
        target = resultHolder;
        source = resultValue;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable) cause;
                Object value = source.value;
                this.target.complete(value);
                return Unit.INSTANCE;
            }

            default: {
                Throwable throwable = (Throwable) cause;
                AtomicReferenceFieldUpdater updater = ResultHolder.updater;
                ResultValue resultValue = this.source;
                Object value = resultValue.value;
                ResultHolder holder = this.target;
                // The updater writes its field on this holder before complete runs, so that field
                // already holds the value when completion happens.
                updater.set(holder, value);
                this.target.complete(resultValue.value);
                return Unit.INSTANCE;
            }
        }
    }
}
