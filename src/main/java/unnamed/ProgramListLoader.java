/*
 * Loads the programs of a curation model in the background and reports them to a CurationCallback.
 * loadPrograms collects program ids, runs a ProgramFetchTask on a thread pool, and on success
 * keeps only movie, season, series, thematic and ad-url programs. With a Context and a non-blank
 * str2 it then launches NewReleaseTitleLambda on the loader's coroutine scope; otherwise it calls
 * onProgramsLoaded directly with null titles. A failure clears the loading flag and gives the
 * listener no callback.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment.CurationCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ProgramListLoader
{
    public final Context context;
    public final ConcurrentHashMap<String, DeferredValue<GqlResourceTitle>> resultCache;
    /**
     * Built once from JobFactory.create() and Dispatchers2.io, so every launch from this loader
     * shares one scope.
     */
    public final CoroutineScope2 coroutineScope;
    /**
     * Both future callbacks set this to false.
     */
    public boolean loading;
    public GenericCurationPackageModel curationPackage;
    /**
     * May be null; each result path checks it before calling back.
     */
    public CurationCallback listener;
    
    public ProgramListLoader(final Context context) {
        this.context = context;
        this.resultCache = new ConcurrentHashMap<String, DeferredValue<GqlResourceTitle>>();
        this.coroutineScope = ScopeUtilsKt.scopeOf(CoroutineContexts.Combiner.INSTANCE.plus(JobFactory.create(), Dispatchers2.io));
    }
    
    public final void loadPrograms(final GenericCurationModel genericCurationModel, final String str, final String str2) {
        // The callbacks capture this id list and later pass it on unchanged, not filtered by type
        // like the programs.
        final ArrayList programIds = CurationModels.getProgramIds(genericCurationModel);
        // Each call creates a new cached thread pool and decorates it so the task yields a
        // ListenableFuture that can take a listener.
        final ListenableFuture submit = ExecutorDecorators.listeningDecorator(Executors.newCachedThreadPool()).submit(new ProgramFetchTask(programIds, this));
        Intrinsics.checkNotNullExpressionValue((Object)submit, "submit(...)");
        // The listener wraps the future and this callback and is run on a MainThreadExecutor3, so
        // the two methods below run on that executor rather than on the pool.
        submit.addListener(new FutureCallbackListener<ArrayList<GenericProgramModel>>(submit, new ResultCallback11<ArrayList<GenericProgramModel>>() {
            @Override
            public final void onFailure(final Throwable e) {
                Intrinsics.checkNotNullParameter((Object)e, "t");
                final ProgramListLoader loader = ProgramListLoader.this;
                loader.loading = false;
                final int loglevel = CPLog.LOG_LEVEL;
                final CurationCallback listener = loader.listener;
                if (listener != null) {
                    if (!PageLifeUtils.isFragmentDestroyed(listener.fragment)) {
                        e.getMessage();
                    }
                }
            }
            
            @Override
            public final void onSuccess(final ArrayList<GenericProgramModel> list) {
                final ArrayList<GenericProgramModel> list2 = list;
                Intrinsics.checkNotNullParameter((Object)list2, "result");
                final ProgramListLoader loader = ProgramListLoader.this;
                loader.loading = false;
                final Set setOf = MediaUtils.setOf(new String[] { GenericResourceType.MOVIE.getType(), GenericResourceType.SEASON.getType(), GenericResourceType.SERIES.getType(), GenericResourceType.THEMATIC.getType(), GenericResourceType.AD_URL.getType() });
                final ArrayList c = new ArrayList();
                for (final Object next : list2) {
                    // Example: fetched types movie, series and one type outside the set yield a
                    // list of the first two, in their original order.
                    if (setOf.contains(((GenericProgramModel)next).type)) {
                        c.add(next);
                    }
                }
                final ArrayList<GenericProgramModel> list3 = new ArrayList<GenericProgramModel>();
                CollectionsKt.addAll((List<GenericProgramModel>)list3, (List<GenericProgramModel>)c);
                final Context context = loader.context;
                // A blank str2 such as "  " takes the direct path, as do a null context or a null
                // str2.
                if (context != null && str2 != null && !StringsKt.isBlank(str2)) {
                    BuildersKt.launch(loader.coroutineScope, null, null, new NewReleaseTitleLambda(loader, context, str2, (List<GenericProgramModel>)list3, programIds, str, null), 3);
                }
                else {
                    final CurationCallback listener = loader.listener;
                    if (listener != null) {
                        listener.onProgramsLoaded((List<GenericProgramModel>)list3, (List<String>)programIds, str, str2, (List<GqlResourceTitle>)null);
                    }
                }
            }
        }), new MainThreadExecutor3());
    }
}
