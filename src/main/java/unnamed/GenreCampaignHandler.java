/*
 * Handles two unrelated callbacks through one shared target object, whose type depends on the
 * method used. As an item click listener, it treats the target as a GenreFragment: the tapped
 * genre's id is sent as a one-id curation-detail GraphQL request, and a GenreIconClick event is
 * recorded. As a function, it treats the target as m34 and, for a trigger string, composes a
 * campaign source. That source either tries the cache first or fetches from the service directly,
 * and always ends in the same l63/a85 wrapping.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.models.GenericCurationGenresModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenreFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class GenreCampaignHandler
implements ItemClickListener2,
q53 {
    /**
     * Cast to GenreFragment in onItemClick and to m34 in apply, so an instance only works through
     * the interface whose type it was built with; otherwise the cast throws ClassCastException.
     */
    public final Object target;

    public GenreCampaignHandler(Object object) {
        this.target = object;
    }

    @Override
    public void onItemClick(View view, Object object, int position) {
        Fragment fragment = (GenreFragment)this.target;
        GenericCurationGenresModel.GenericCurationGenreModel model = (GenericCurationGenresModel.GenericCurationGenreModel)object;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(model, "data");
        String id = model.id;
        FragmentActivity activity = fragment.getActivity();
        // When the fragment has no activity or the genre id is null or empty, nothing happens, and
        // the GenreIconClick event is not sent either.
        if (activity != null && !TextUtils.isEmpty(id)) {
            ArrayList ids = new ArrayList<>(sj5.i(id));
            GenericSeeAllProgramFragment.Selection2 selection2 = new GenericSeeAllProgramFragment.Selection2(0);
            selection2.curationIds = ids;
            // The host activity must be a MainActivity, because the listener, callback and request
            // body are all built from it; any other host fails this cast.
            MainActivity mainActivity = (MainActivity)activity;
            PlayerEventListener listener = new PlayerEventListener(mainActivity);
            CurationDetailCallback callback = new CurationDetailCallback(selection2, listener);
            // The request body pairs the GetCurationDetail.graphql query with the same one-id list
            // stored in selection2, and its query text is also given to the response handler.
            GqlBodyParam param = ProgramRepository.buildBodyParam(mainActivity, "GetCurationDetail.graphql", ids);
            ServiceGenerator.createService(GqlProgramApiService.class).getCurationDetail(param).B(new GqlResponseHandler(callback, param.query));
            EventBundleBuilder builder = new EventBundleBuilder();
            ArrayList values = new ArrayList<>();
            List<GenericCurationModel.GenericCurationArgumentModel> argumentList = model.argumentList;
            if (argumentList != null) {
                for (GenericCurationModel.GenericCurationArgumentModel argument : argumentList) {
                    // Null arguments and empty values are skipped: for values "a", "" and a null
                    // argument, only ["a"] is sent. A null argumentList sends an empty list.
                    if (argument == null || TextUtils.isEmpty(argument.value)) continue;
                    values.add(argument.value);
                }
            }
            builder.setArgumentValues(values);
            builder.sendEvent(activity, "GenreIconClick");
        }
    }

    /**
     * The trigger must be a String. It is read only in the settings check below, which picks
     * between the two compositions built from manager's fields.
     */
    @Override
    public Object apply(Object object) {
        m34 manager = (m34)this.target;
        String trigger = (String)object;
        lf0 cache = manager.c;
        gf0 cacheRead = new gf0(cache);
        w65 cached = new h75<>(cacheRead);
        lz6 storage = cache.a;
        d96<zn2> parser = zn2.z();
        jz6 storageRead = new jz6(storage, parser);
        h75 stored = new h75<>(storageRead);
        hf0 cacheWrite = new hf0(cache);
        j63.c emptyAction;
        // The cache read is combined with a read of cache.a, parsed with zn2.z() and handed to
        // hf0; j63.d fills the unused u75 slot here and in the later u75 stages.
        w65 fromCache = cached.e(new u75<>(stored, cacheWrite, emptyAction = j63.d));
        if0 cacheCheck = new if0(cache);
        d75 checked = new d75<>(fromCache, cacheCheck);
        jf0 cacheErrorHandler = new jf0(cache);
        u75 withErrorHandler = new u75<>(checked, emptyAction, cacheErrorHandler);
        hj firstHandler = new hj();
        u75 firstStage = new u75<>(withErrorHandler, firstHandler, emptyAction);
        vk1 secondHandler = new vk1();
        u75 secondStage = new u75<>(firstStage, emptyAction, secondHandler);
        c75 empty = c75.v;
        dr2.b("next is null", empty);
        j63.g fallbackToEmpty = new j63.g<>(empty);
        // The cache stages end paired with j63.g holding c75.v, so this composition carries a
        // fixed alternative value alongside secondStage.
        w65 cachedCampaigns = new t75<>(secondStage, fallbackToEmpty);
        b51 cacheFilter = new b51(manager);
        c51 serviceCall = new c51(manager, 4);
        p73 triggerHandler = new p73(manager, trigger);
        vv combiner = new vv();
        l34 processor = new l34(manager, trigger, serviceCall, triggerHandler, combiner);
        w65 extraSource = manager.g.a();
        g51 extraErrorHandler = new g51();
        w65 extraHandled = new u75<>(extraSource, emptyAction, extraErrorHandler);
        of0 defaultValue = of0.w();
        dr2.b("item is null", defaultValue);
        // The g51-handled source from manager.g gets of0.w() as a default twice, once through e
        // and once through j63.g in the t75 below.
        w65 extraOrDefault = extraHandled.e(w65.b(defaultValue));
        w65 defaultSource = w65.b(of0.w());
        j63.g fallbackToDefault = new j63.g<>(defaultSource);
        t75 extraValues = new t75<>(extraOrDefault, fallbackToDefault);
        xs2 idProvider = manager.m;
        // Two tasks from manager.m (getId and a) are each adapted with executor manager.o and
        // zipped with j63.a. The zipped source is bound to scheduler manager.f.a and given to lt2
        // as the service fetch.
        afc idTask = idProvider.getId();
        Executor executor = manager.o;
        c34 idSource = new c34(idTask, executor);
        z65 idResult = new z65<>(idSource);
        afc secondTask = idProvider.a();
        c34 secondSource = new c34(secondTask, executor);
        z65 secondResult = new z65<>(secondSource);
        j63.a pairFunction = new j63.a<>();
        w75[] sources = {idResult, secondResult};
        c85 zipped = new c85<>(sources, pairFunction);
        hn7 scheduler = manager.f.a;
        dr2.b("scheduler is null", scheduler);
        o75 scheduled = new o75<>(zipped, scheduler);
        lt2 fetchFromService = new lt2(manager, scheduled);
        cr8 settings = manager.k;
        // When settings.c is true, only the ON_FOREGROUND trigger forces a service fetch, whatever
        // settings.b holds. When settings.c is false, settings.b alone decides. For example,
        // c=true with any other trigger takes the cache path, while c=false with b=true forces the
        // fetch for every trigger.
        if (settings.c ? trigger.equals("ON_FOREGROUND") : settings.b) {
            vu1.i("Forcing fetch from service rather than cache. Test Device: " + settings.b + " | App Fresh Install: " + settings.c);
            // Forced path: extra values, then the lt2 fetch, then the l34 processor;
            // cachedCampaigns is not used.
            g75 fetched = new g75<>(extraValues, fetchFromService);
            g75 result = new g75<>(fetched, processor);
            if ((Object)result instanceof l63) {
                return ((l63)(Object)result).d();
            }
            return new a85<>(result);
        }
        vu1.h("Attempting to fetch campaigns using cache");
        g75 fetched = new g75<>(extraValues, fetchFromService);
        // Cache path: cachedCampaigns is combined through e with the same fetch filtered by b51,
        // and the result goes through the same l34 processor.
        w65 campaigns = cachedCampaigns.e(new u75<>(fetched, cacheFilter, emptyAction));
        g75 result = new g75<>(campaigns, processor);
        // As on the forced path, a result that is also an l63 is returned via d(); otherwise it is
        // wrapped in a85.
        if ((Object)result instanceof l63) {
            return ((l63)(Object)result).d();
        }
        return new a85<>(result);
    }
}
