/*
 * Builds an ItemsProvider from injected dependencies. The constructor only stores seven providers,
 * and nothing is resolved until get() runs. Each get() asks every provider for its current value
 * and creates a new ValidationUtil and a new ListFactory. It then passes all nine objects to a new
 * ItemsProvider, so each call returns a separate ItemsProvider even if the providers return shared
 * objects. The listener provider has its own type, ItemEventListener2Provider, and its result is
 * cast.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ItemsProviderFactory implements tm2 {
  public final b07<Context> contextProvider;
  public final b07<ItemsRepository> itemsRepositoryProvider;
  public final b07<RequestQueue> requestQueueProvider;
  public final ItemEventListener2Provider itemEventListenerProvider;
  public final b07<Executor> executorProvider;
  public final b07<Synchronizer> synchronizerProvider;
  public final b07<ReportSink> reportSinkProvider;

  public ItemsProviderFactory(b07<Context> contextProvider, b07<ItemsRepository> itemsRepositoryProvider, b07<RequestQueue> requestQueueProvider, ItemEventListener2Provider itemEventListenerProvider, b07<Executor> executorProvider, b07<Synchronizer> synchronizerProvider, b07<ReportSink> reportSinkProvider) {
    this.contextProvider = contextProvider;
    this.itemsRepositoryProvider = itemsRepositoryProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.itemEventListenerProvider = itemEventListenerProvider;
    this.executorProvider = executorProvider;
    this.synchronizerProvider = synchronizerProvider;
    this.reportSinkProvider = reportSinkProvider;
  }

  @Override
  public final Object get() {
    Context context = this.contextProvider.get();
    ItemsRepository itemsRepository = this.itemsRepositoryProvider.get();
    RequestQueue requestQueue = this.requestQueueProvider.get();
    // The cast throws ClassCastException if the listener provider returns anything other than an
    // ItemEventListener2.
    ItemEventListener2 itemEventListener = (ItemEventListener2) itemEventListenerProvider.get();
    Executor executor = this.executorProvider.get();
    Synchronizer synchronizer = this.synchronizerProvider.get();
    // These two helpers are created per call rather than injected, so no two ItemsProvider
    // instances share them.
    ValidationUtil validationUtil = new ValidationUtil();
    ListFactory listFactory = new ListFactory();
    ReportSink reportSink = this.reportSinkProvider.get();

    // The arguments must stay in the order the ItemsProvider constructor declares.
    return new ItemsProvider(context, itemsRepository, requestQueue, itemEventListener, executor, synchronizer, validationUtil, listFactory, reportSink);
  }
}
