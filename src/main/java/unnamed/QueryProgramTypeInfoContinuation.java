/*
 * Continuation for queryProgramTypeInfo. On resume it stores the value, sets the top bit of label,
 * and calls queryProgramTypeInfo again with null for its first two arguments and itself as the
 * continuation.
 */
package unnamed;

@CoroutineDebugInfo(c = "com.zentevia.asiaplay.helper.ContinueWatchHelper", f = "ContinueWatchHelper.kt", l = {132}, m = "queryProgramTypeInfo")
public final class QueryProgramTypeInfoContinuation extends Continuation2 {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ContinueWatchHelper.queryProgramTypeInfo(null, null, this);
    }
    public QueryProgramTypeInfoContinuation(ContinueWatchContinuation completion) {
        super(completion);
    }
}
