/*
 * Handles one loaded page for a PagedRepository. If the repository's current filters differ from
 * those the page was loaded with, the page is dropped. Otherwise the repository's item cache,
 * loading flag and end-of-data flag are updated and a PagedResult is published to output. Filter
 * state is read from the repository's stateLiveData, and the repository may be asked for its next
 * page right away.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PagedResultConsumer<T> implements Consumer3 {
    public final PagedRepository owner;
    public final List<String> filters;
    public final int pageIndex;
    public final SafeLiveData<PagedRepository.PagedResult> output;

    public PagedResultConsumer(PagedRepository owner, int pageIndex, SafeLiveData<PagedRepository.PagedResult> output, List<String> queryFilters, int i) {
        this.owner = owner;
        this.pageIndex = pageIndex;
        this.output = output;
        this.filters = queryFilters;
    }

    @Override
    public void accept(Object obj) {
        PagedRepository.PageData pageData = (PagedRepository.PageData) obj;
        PagedRepository.PageState newPageState = pageData.state;

        LiveData stateLiveData = owner.stateLiveData;
        ArrayList cacheList = owner.items;
        boolean debugLogging = owner.debugLogging;
        PagedRepository.PageState oldPageState = (PagedRepository.PageState) stateLiveData.getValue();

        // A result only counts if it was requested with the filters that are current now
        boolean filtersMatch;
        // Filter lists are compared as their concatenated text, so order matters; with no current
        // state, or an empty current filter list, any page is accepted.
        if (oldPageState != null) {
            List<String> oldFilters = oldPageState.filters;
            List<String> filtersToUse = oldFilters.isEmpty() ? null : oldFilters;
            if (filtersToUse != null) {
                Iterable<String> newFilters = newPageState.filters;
                StringBuilder oldBuilder = new StringBuilder();
                Iterator<String> handledRequestsItr = filtersToUse.iterator();
                while (handledRequestsItr.hasNext()) {
                    oldBuilder.append(handledRequestsItr.next());
                }
                String oldStringFilters = oldBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(oldStringFilters, "toString(...)");

                StringBuilder newBuilder = new StringBuilder();
                for (String filter : newFilters) {
                    newBuilder.append(filter);
                }
                String newStringFilters = newBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(newStringFilters, "toString(...)");
                if (debugLogging) {
                    int i3 = CPLog.LOG_LEVEL;
                }
                filtersMatch = oldStringFilters.equals(newStringFilters);
            } else {
                filtersMatch = true;
            }
        } else filtersMatch = true;

        // A rejected page leaves the cache, the loading flag and the output untouched.
        if (!filtersMatch) {
            if (debugLogging) {
                int i4 = CPLog.LOG_LEVEL;
                return;
            }
            return;
        }
        int accumulatedTotalCount = pageData.totalCount;
        ArrayList<T> newItems = new ArrayList<>();
        List<T> pageItems = pageData.items;
        newItems.addAll(pageItems);
        owner.loading = false;
        // Page 0 replaces the cache; later pages append to it.
        if (pageIndex == 0) {
            cacheList.clear();
        }
        int i2 = CPLog.LOG_LEVEL;
        // An empty page whose total is not positive marks the end of data.
        if (newItems.isEmpty() && accumulatedTotalCount <= 0) {
            owner.endReached = true;
        }
        long remaining = accumulatedTotalCount;
        long size = owner.pageSize;
        // Ceiling division of the total by pageSize, which must be non-zero: 45 items at 20 per
        // page gives 3 pages, so index 2 or above is the last page. A total of 0 gives 0 pages and
        // marks the end for any index of -1 or more.
        long totalPages = remaining % size > 0 ? (remaining / size) + 1 : remaining / size;
        if (pageIndex >= totalPages - 1) {
            owner.endReached = true;
        }
        cacheList.addAll(newItems);
        PagedRepository.LoadType loadType;
        if (pageIndex < 0) {
            loadType = PagedRepository.LoadType.UNAVAILABLE;
        } else if (pageIndex == 0) {
            loadType = PagedRepository.LoadType.INITIAL;
        } else {
            loadType = PagedRepository.LoadType.APPEND;
        }
        // The result holds only this page's items, not the whole cache, together with this
        // consumer's own filter list.
        PagedRepository.PagedResult pagedResultInfo = new PagedRepository.PagedResult(loadType, newItems, pageIndex, filters, owner.endReached);
        output.publish(pagedResultInfo);
        // Prefetch: a first or appended page with fewer than 10 items, while more are still to
        // come, triggers the next load at once.
        if (owner.prefetchEnabled && !owner.endReached && (loadType == PagedRepository.LoadType.APPEND || loadType == PagedRepository.LoadType.INITIAL) && newItems.size() < 10) {
            owner.loadNextPage();
        }
    }
}
