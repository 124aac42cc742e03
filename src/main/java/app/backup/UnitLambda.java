/*
 * Zero-arity callback whose getValue returns Unit.INSTANCE for every index, so each instance acts
 * as a BackInvokedAction that does nothing.
 */
package app.backup;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda<Object> implements BackInvokedAction {
    /**
     * Seven shared instances with indexes 0 to 6, all built with arity 0. Reusing them avoids
     * allocating a new callback for each use.
     */
    public static final UnitLambda INSTANCE_0 = new UnitLambda(0, 0);
    public static final UnitLambda INSTANCE_1 = new UnitLambda(0, 1);
    public static final UnitLambda INSTANCE_2 = new UnitLambda(0, 2);
    public static final UnitLambda INSTANCE_3 = new UnitLambda(0, 3);
    public static final UnitLambda INSTANCE_4 = new UnitLambda(0, 4);
    public static final UnitLambda INSTANCE_5 = new UnitLambda(0, 5);
    public static final UnitLambda INSTANCE_6 = new UnitLambda(0, 6);
    public final int index;

    public UnitLambda(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object getValue() {
        // Every case returns the same Unit.INSTANCE, including default, which covers index 6 and
        // any other value. The index changes nothing that can be observed here.
        switch (this.index) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
