/*
 * Caches resource data by an optional identity key plus a resource id. Concurrent maps hold
 * finished details and pending deferred results for details, plays and media info, and two session
 * caches sit beside them. The constructor stores the scope and always uses the IO dispatcher.
 * clear() cancels every pending deferred with a "cache cleared" CancellationException before
 * emptying its map, and it also empties the finished details and both session caches.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.vcms.model3.CPMediaInfo;

import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ResourceCache2 {
    public final CoroutineScope scope;
    public final ContinuationDispatcher dispatcher;
    /**
     * Finished detail values, kept apart from the pending loads in detailDeferreds.
     */
    public final ConcurrentHashMap<CacheKey, ResourceDetail> detailCache;
    public final ConcurrentHashMap<CacheKey, DeferredValue<ResourceDetail>> detailDeferreds;
    public final SessionCache sessionCache;
    public final ConcurrentHashMap<CacheKey, DeferredValue<MyPlay>> playDeferreds;
    public final SessionCache playSessionCache;
    public final ConcurrentHashMap<CacheKey, DeferredValue<CPMediaInfo>> mediaInfoDeferreds;

    /**
     * Key pairing a nullable identityKey with a required resourceId. Keys are equal only when both
     * parts match, and two null identity keys count as equal: (null, "42") equals (null, "42") but
     * not ("u1", "42").
     */
    public static final class CacheKey {
        public final String identityKey;
        public final String resourceId;

        public CacheKey(String str, String str2) {
            // Only resourceId is passed to Intrinsics.e.
            Intrinsics.checkNotNullParameter(str2, "resourceId");
            this.identityKey = str;
            this.resourceId = str2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) obj;
            if (!Intrinsics.areEqual(this.identityKey, cacheKey.identityKey)) {
                return false;
            }
            return Intrinsics.areEqual(this.resourceId, cacheKey.resourceId);
        }

        @Override
        public final int hashCode() {
            // A null identityKey adds 0, so the hash is resourceId.hashCode() plus 31 times the
            // identity key's hash.
            return this.resourceId.hashCode() + ((this.identityKey == null ? 0 : this.identityKey.hashCode()) * 31);
        }

        @Override
        public final String toString() {
            return FacebookInitializer.concatStrings("CacheKey(identityKey=", this.identityKey, ", resourceId=", this.resourceId, ")");
        }
    }

    public ResourceCache2(CoroutineScope coroutineScope) {
        // The dispatcher is not a constructor parameter; it is always the IO dispatcher.
        CoroutineDispatcher2 coroutineDispatcher2 = Dispatchers2.io;
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        Intrinsics.checkNotNullParameter(coroutineDispatcher2, "ioDispatcher");
        this.scope = coroutineScope;
        this.dispatcher = coroutineDispatcher2;
        this.detailCache = new ConcurrentHashMap<>();
        this.detailDeferreds = new ConcurrentHashMap<>();
        this.sessionCache = new SessionCache();
        this.playDeferreds = new ConcurrentHashMap<>();
        this.playSessionCache = new SessionCache();
        this.mediaInfoDeferreds = new ConcurrentHashMap<>();
    }

    public final void clear() {
        int logLevel = CPLog.logLevel;
        ConcurrentHashMap<CacheKey, DeferredValue<ResourceDetail>> detailMap = this.detailDeferreds;
        Collection<DeferredValue<ResourceDetail>> detailValues = detailMap.values();
        Intrinsics.checkNotNullExpressionValue(detailValues, "<get-values>(...)");
        // Each pending detail deferred is cancelled before the map is emptied; the same
        // cancel-then-clear order is repeated below for plays and media info.
        for (DeferredValue<ResourceDetail> deferred : detailValues) {
            deferred.cancel(new CancellationException("cache cleared"));
        }
        detailMap.clear();
        this.detailCache.clear();
        ConcurrentHashMap<CacheKey, DeferredValue<MyPlay>> playMap = this.playDeferreds;
        Collection<DeferredValue<MyPlay>> playValues = playMap.values();
        Intrinsics.checkNotNullExpressionValue(playValues, "<get-values>(...)");
        for (DeferredValue<MyPlay> deferred : playValues) {
            deferred.cancel(new CancellationException("cache cleared"));
        }
        playMap.clear();
        SessionCache cache = this.sessionCache;
        // sessionCache is emptied by clearing its entries while holding its monitor, whereas
        // playSessionCache is emptied through its own clear method at the end.
        synchronized (cache) {
            ((EntryMap) cache.entries).clear();
        }
        ConcurrentHashMap<CacheKey, DeferredValue<CPMediaInfo>> mediaInfoMap = this.mediaInfoDeferreds;
        Collection<DeferredValue<CPMediaInfo>> mediaInfoValues = mediaInfoMap.values();
        Intrinsics.checkNotNullExpressionValue(mediaInfoValues, "<get-values>(...)");
        for (DeferredValue<CPMediaInfo> deferred : mediaInfoValues) {
            deferred.cancel(new CancellationException("cache cleared"));
        }
        mediaInfoMap.clear();
        this.playSessionCache.clear();
    }
}
