/*
 * Coroutine body that fetches program type info for one generic id. It returns the ProgramTypeInfo
 * on success and null on either kind of error result. fetchProgramType is called directly, with no
 * suspension point in the body. invoke builds a new instance bound to the given continuation and
 * runs it at once with Unit.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@CoroutineDebugInfo(c = "", f = "GenericItemPageHelperExt.kt", l = {}, m = "invokeSuspend")
public final class ProgramTypeInfoFetcher extends SuspendLambda implements Function2 {
    public final String genericId;
    public final Context context;

    public ProgramTypeInfoFetcher(Context context, String genericId, Continuation<? super ProgramTypeInfoFetcher> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.genericId = genericId;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        h91 coroutineSingletons = h91.COROUTINE_SUSPENDED;
        mi7.b($result);
        ApiResult result = GqlRequests.fetchProgramType(this.context, this.genericId);
        // Transport errors and GraphQL errors both give null, so a caller can't tell them apart
        // from the return value.
        if (result instanceof ApiResult.ErrorResult) {
            int i = CPLog.LOG_LEVEL;
            return null;
        }
        if (result instanceof ApiResult.GqlErrorResult) {
            int i = CPLog.LOG_LEVEL;
            return null;
        }
        if (result instanceof ApiResult.SuccessResult) {
            return (ProgramTypeInfo)((ApiResult.SuccessResult)result).data;
        }
        // Any ApiResult that is none of the three handled kinds throws here.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only context, genericId and the new continuation go into
        // the new instance.
        return (Continuation<Unit>) (Continuation) (new ProgramTypeInfoFetcher(this.context, this.genericId, (Continuation)continuation));
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return (((ProgramTypeInfoFetcher) (Object) this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE));
    }
}
