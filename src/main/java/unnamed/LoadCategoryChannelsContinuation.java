/*
 * Resumption object for a suspending channel load. invokeSuspend saves the delivered result, sets
 * the sign bit of label, and re-enters the repository's fetchChannelList with null and itself.
 */
package unnamed;

@CoroutineDebugInfo(c = "com.zentevia.asiaplay.viewmodel.livetv.LiveTvChannelRepositoryImpl", f = "LiveTvChannelRepositoryImpl.kt", l = {33}, m = "loadCategoryChannels")
public final class LoadCategoryChannelsContinuation extends Continuation2 {
    public int label;
    public final ChannelProgramLoader repository;
    public Object result;

    public LoadCategoryChannelsContinuation(ChannelProgramLoader loader, Continuation2 continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return repository.fetchChannelList(null, this);
    }
}
