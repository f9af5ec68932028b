package unnamed;

import java.util.List;

/**
 * The type of delegate depends on the call. attachCompleter casts it to ListenableSource and
 * getItemList casts it to CastAndCrewState. A different type throws ClassCastException.
 */
public final class DeferredFutureAdapter implements FutureCallbackAdapter.Resolver, ItemFactory {
    public final Object delegate;

    public DeferredFutureAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.FutureCallbackAdapter.Resolver
    public Object attachCompleter(FutureCallbackAdapter.Completer completer) {
        ListenableSource listenableSource = (ListenableSource) this.delegate;
        listenableSource.addCompletionHandler(new CompletionForwarder(completer, listenableSource));
        return "Deferred.asListenableFuture";
    }

    @Override // unnamed.ItemFactory
    public void getItemList(List sourceCache, int skip, int limit, ApiCallback callback) {
        // skip and limit are ignored; the full recommendation list is always delivered.
        callback.onSuccess(((CastAndCrewState) this.delegate).data.castAndCrewRecommendations);
    }

    @Override // unnamed.ItemFactory
    public boolean supportPaging() {
        return false;
    }
}
