/*
 * Single callback class whose kind picks the job. Kind 0 routes a view click on a channel player
 * fragment through ClickDebounce; any other kind loads one page for a PagedListLoader. The paging
 * path returns a SafeLiveData at once and fills it later: PageFetchTask runs on
 * SchedulerProvider's single-thread scheduler, and PagedResultConsumer gets the result on the main
 * executor.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class FunctionAdapter2 implements Callback {
    public final int kind;
    public final Object target;

    public FunctionAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChannelPlayerFragment fragment = (ChannelPlayerFragment) target;
                View it = (View) arg;
                String str = ChannelPlayerFragment.INDEX_KEY;
                Intrinsics.checkNotNullParameter(it, "it");
                ClickDebounce.handleDebouncedClick(fragment, it);
                return Unit.INSTANCE;
            default:
                PagedListLoader loader = (PagedListLoader) target;
                PagedListLoader.PageRequest params = (PagedListLoader.PageRequest) arg;
                Intrinsics.checkNotNull(params);
                SafeLiveData safeLiveData = new SafeLiveData();
                List selectedFilters = params.filters;
                int i = params.page;
                // A negative page is answered at once with an UNAVAILABLE result. It carries an
                // empty list, the same page number and filters, and true as the last flag.
                if (i < 0) {
                    safeLiveData.publish(new PagedListLoader.PageResult(PagedListLoader.PageStatus.UNAVAILABLE, new ArrayList(), i, selectedFilters, true));
                } else {
                    // Offset of the page's first item; for example, page 2 with pageSize 20 starts
                    // at 40.
                    int start = i * loader.pageSize;
                    boolean isCategoryEmpty = loader.requestData.currentValue() == null;
                    // With no current request data nothing is published, so the returned
                    // SafeLiveData stays without a value.
                    if (!isCategoryEmpty) {
                        final PageFetchTask fetchTask = new PageFetchTask(loader, start, loader.pageSize, selectedFilters, params);
                        SingleBase single = new SingleFromCallable2(fetchTask).subscribeOn(SchedulerProvider.singleScheduler);
                        Executor mainExecutor = MainExecutor.getMainExecutor();
                        ExecutorBackedScheduler scheduler = new ExecutorBackedScheduler(mainExecutor);
                        Source2 source2 = new ObserveOnSource(single, scheduler);
                        PagedResultConsumer consumer = new PagedResultConsumer(loader, i, safeLiveData, selectedFilters, start);
                        // The consumer is wrapped together with ErrorHandlers.DEFAULT_ERROR before
                        // it subscribes to the main-thread source.
                        ObservableObserverDecorator observer = new ObservableObserverDecorator(consumer, ErrorHandlers.DEFAULT_ERROR);
                        source2.subscribe(observer);
                    }
                }
                return safeLiveData;
        }
    }
}
