/*
 * Runs as a two-argument coroutine body that checks a host once. When the host reports itself
 * active, the captured fragment is passed to detachFragment, and then attachFragment is called
 * with null. It never suspends and always completes with Unit. Both create and invoke build a
 * fresh instance around the same host and fragment.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.dialog.ContainerDialogFragmentExtKt$handlePendingPush$1", f = "ContainerDialogFragmentExt.kt", l = {}, m = "invokeSuspend")
public final class HandlePendingPushCoroutine extends SuspendLambda implements Function2 {
    public final DialogFragment dialogFragment;

    public final Fragment fragment;

    // The host must also be a DialogFragment, or the cast throws ClassCastException. super(2, …)
    // records an arity of two.
    public HandlePendingPushCoroutine(FragmentHost fragmentHost, Fragment fragment, Continuation continuation) {
        super(2, continuation);
        this.dialogFragment = (DialogFragment) fragmentHost;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HandlePendingPushCoroutine((FragmentHost) dialogFragment, fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument must be a CoroutineScope for the cast. Each call runs on a new
        // instance produced by create.
        return ((HandlePendingPushCoroutine) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        DialogFragment dialogFragment = this.dialogFragment;
        // Detaching happens before attachFragment(null). If the host is inactive, nothing is
        // called and the result is still Unit.
        if (((FragmentHost) dialogFragment).isHostActive()) {
            int logLevel = CPLog.LOG_LEVEL;
            ((FragmentHost) dialogFragment).detachFragment(fragment);
            ((FragmentHost) dialogFragment).attachFragment(null);
        }
        return Unit.INSTANCE;
    }
}
