/*
 * Zero-argument callback bound to a SecurityActivity. Action 0 launches ModifyPasswordDialog and
 * any other action launches ResetSecurityAction, each as a coroutine in a new scope on the main
 * dispatcher. getValue returns Unit without waiting for the launched work.
 */
package app.backup;

import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import com.tellalor.digitStorageAndroid.SecurityActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class SecurityActionTask extends Lambda<Object> implements BackInvokedAction {

    public final int action;
    public final SecurityActivity host;

    public SecurityActionTask(SecurityActivity host, int action) {
        // An arity of 0 matches a lambda that takes no arguments.
        super(0);
        this.action = action;
        this.host = host;
    }

    @Override
    public final Object getValue() {
        SecurityActivity host = this.host;
        switch (action) {
            case 0:
                int i = SecurityActivity.DEFAULT_FLAG;
                // getClass serves only as a null check on the host before the coroutine is given
                // it.
                host.getClass();
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Each launch creates its own scope on the main dispatcher with default start, so
                // the coroutine is queued there and runs after this call returns.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModifyPasswordDialog(host, null));
                break;
            default:
                int i2 = SecurityActivity.DEFAULT_FLAG;
                host.getClass();
                CoroutineDispatcher dispatcher2 = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetSecurityAction(host, null));
                break;
        }

        return Unit.INSTANCE;
    }
}
