/*
 * Helpers around the hot-pick API. createHotPickFlow wraps the Retrofit call and query in a
 * HotPickQuerySource, adapts the three callbacks into a CallbackObserver, subscribes it and
 * returns that observer. sumCounts adds up the counts of a list of outputs, and buildQueryParam
 * builds a GraphQL request body from configured query text and the given variables.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;

import java.util.Iterator;
import java.util.List;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;

public final class HotPickUtilsKt {
    public static final h62 createHotPickFlow(Call apiCall, String query, Callback successCallback, Callback errorCallback, Function0 programCallback) {
        HotPickQuerySource source = new HotPickQuerySource(apiCall, query);
        AbstractObservable4 single = new a75<>(source);
        ConsumerAdapter successConsumer = new ConsumerAdapter(successCallback);
        MultiCallback errorConsumer = new MultiCallback(errorCallback, 2);
        ProgramListCallbacks programCallbacks = new ProgramListCallbacks(programCallback);
        CallbackObserver observer = new CallbackObserver<>(successConsumer, errorConsumer, programCallbacks);
        // The returned value is the observer that was just subscribed, so callers get a handle to
        // this subscription.
        single.subscribe(observer);
        return observer;
    }

    public static final long sumCounts(List<HotPickOutput> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterator<HotPickOutput> it = list.iterator();
        // Summed as long; an empty list gives 0, and counts 3 and 5 give 8.
        long total = 0;
        while (it.hasNext()) {
            total += it.next().getCount();
        }
        return total;
    }

    public static final GqlBodyParam buildQueryParam(Context context, GqlFileType endPoint, String query, JsonObject variables) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        // The query text comes from ConfigManager for this context, endPoint and query; the
        // variables go into the body unchanged.
        String queryText = ConfigManager.getInstance().getQuery(context, endPoint, query);
        GqlBodyParam param = new GqlBodyParam.Builder().setQuery(queryText).setVariables(variables).build();
        Intrinsics.checkNotNullExpressionValue(param, "build(...)");
        return param;
    }
}
