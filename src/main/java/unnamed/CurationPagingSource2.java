/*
 * Supplies items for a curation without paging. It extracts ids from the curation, returns early
 * if there are none, and otherwise launches ChannelSummariesCoroutine on a scope over the
 * background dispatcher. The coroutine gets the channel package cache, the ids, a main-looper
 * Handler and a ResultDispatcher wrapping the callback. The list and the two int arguments are not
 * used, and getItemList returns before the coroutine completes.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CurationPagingSource2 implements ItemFactory {

    public final GenericCurationModel curation;
    public final Context context;

    public CurationPagingSource2(Context context, GenericCurationModel genericCurationModel) {
        this.curation = genericCurationModel;
        this.context = context;
    }

    @Override // unnamed.ItemFactory
    public final void getItemList(List list, int i, int i2, ApiCallback apiCallback) {
        ArrayList ids = CurationItemExtractor.extractIds(this.curation);
        // When there are no ids, the callback is never invoked.
        if (ids.isEmpty()) {
            return;
        }
        // Calling getClass() here only dereferences provider, so it throws NullPointerException if
        // provider is null.
        ChannelPackageCache.provider.getClass();
        ChannelPackageCache channelPackageCache = ChannelPackageCache.Companion.getInstance(this.context);
        // A new main-looper Handler and ResultDispatcher are created on each call and handed to
        // the coroutine together with the cache and ids.
        BuildersKt.launch(ScopeUtilsKt.scopeOf(Dispatchers2.backgroundDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelSummariesCoroutine(channelPackageCache, ids, new Handler(Looper.getMainLooper()), new ResultDispatcher(apiCallback, 1), null));
    }

    @Override // unnamed.ItemFactory
    public final boolean supportPaging() {
        return false;
    }
}
