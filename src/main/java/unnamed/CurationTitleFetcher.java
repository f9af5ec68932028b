/*
 * Coroutine body that fetches one curation's title by id, stores a usable title in the package
 * model's curationTitleMap, and returns it, or returns null. A failed fetch, an error result or a
 * thrown exception all leave the title null. Whatever the outcome, the finally block removes the
 * curation id from the repository's resultCache while holding that map's monitor. create copies
 * the captured context, id, model and repository into a fresh instance, and invoke runs that
 * instance's invokeSuspend straight away.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.CurationTitleInfo;
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle;
import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.zentevia.asiaplay.hotpick.GenericFeatureFragmentTopPagePresenterHotPickExtKt$fetchCurationTitle$deferred$1$1", f = "GenericFeatureFragmentTopPagePresenterHotPickExt.kt", l = {}, m = "invokeSuspend")
public final class CurationTitleFetcher extends SuspendLambda implements TwoArgFunction {
    public final Context $context;
    public final String $curationId;
    public final GenericCurationPackageModel $packageModel;
    // Holds the resultCache whose entry for $curationId is removed when this body ends.
    public final ProgramListLoader $repository;

    public CurationTitleFetcher(Context context, String str, GenericCurationPackageModel genericCurationPackageModel, ProgramListLoader programListLoader, Continuation<? super CurationTitleFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$curationId = str;
        this.$packageModel = genericCurationPackageModel;
        this.$repository = programListLoader;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CurationTitleFetcher(this.$context, this.$curationId, this.$packageModel, this.$repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CurationTitleFetcher) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map<String, GqlResourceTitle> map;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        GqlResourceTitle gqlResourceTitle = null;
        // The outer try is there for its finally, which clears the cache entry on a null return, a
        // title return or a thrown exception alike.
        try {
            // Any exception from the fetch, including the NoWhenBranchMatchedException raised for
            // an unexpected result type, is caught here and leaves gqlResourceTitle null.
            try {
                ApiResult fetchCurationTitle = GqlRequests.fetchCurationTitle(this.$context, this.$curationId);
                if (fetchCurationTitle instanceof ApiResult.SuccessResult) {
                    CurationTitleInfo curationTitleInfo = (CurationTitleInfo) ((ApiResult.SuccessResult) fetchCurationTitle).data;
                    // A success carrying null data also leaves the title null.
                    gqlResourceTitle = curationTitleInfo != null ? curationTitleInfo.getTitle() : null;
                } else if (fetchCurationTitle instanceof ApiResult.GqlErrorResult) {
                    int i = CPLog.LOG_LEVEL;
                } else if (!(fetchCurationTitle instanceof ApiResult.ErrorResult)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    int i2 = CPLog.LOG_LEVEL;
                }
            } catch (Exception unused) {
                int i3 = CPLog.LOG_LEVEL;
            }
            String str = gqlResourceTitle != null ? gqlResourceTitle.local : null;
            // A title counts as usable if either local or eng is non-blank, so a title with local
            // "" and eng "Drama" is still stored and returned.
            if (str == null || StringsKt.isBlank(str)) {
                String str2 = gqlResourceTitle != null ? gqlResourceTitle.eng : null;
                if (str2 == null || StringsKt.isBlank(str2)) {
                    int i4 = CPLog.LOG_LEVEL;
                    // A missing or blank title is neither stored nor returned, so any earlier
                    // entry in the model's map for this id stays as it was.
                    return null;
                }
            }
            GenericCurationPackageModel genericCurationPackageModel = this.$packageModel;
            // When the model or its map is null, the title is returned without being stored.
            if (genericCurationPackageModel != null && (map = genericCurationPackageModel.curationTitleMap) != null) {
                map.put(this.$curationId, gqlResourceTitle);
            }
            int i5 = CPLog.LOG_LEVEL;
            return gqlResourceTitle;
        } finally {
            ProgramListLoader programListLoader = this.$repository;
            ConcurrentHashMap<String, PendingResult<GqlResourceTitle>> resultCache = programListLoader.resultCache;
            String str3 = this.$curationId;
            // Removal runs under resultCache's own monitor, so it is serialized with any other
            // code that synchronizes on that map.
            synchronized (resultCache) {
                programListLoader.resultCache.remove(str3);
            }
        }
    }
}
