/*
 * Loads program summaries for a curation model: it pulls the model's program ids, builds a GraphQL
 * body for the requested range, calls the program summaries API, and routes the reply through
 * SummaryResultHandler and ItemListCallbackAdapter back to the caller's ApiCallback.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

import java.util.ArrayList;
import java.util.List;

public final class CurationItemLoader implements ItemFactory {
    public final GenericCurationModel model;
    public final Context context;

    public CurationItemLoader(Context context, GenericCurationModel genericCurationModel) {
        this.model = genericCurationModel;
        this.context = context;
    }

    @Override
    public void getItemList(List list, int i, int i2, ApiCallback apiCallback) {
        ArrayList<String> programIds = CurationItemExtractor.getProgramIds(this.model);
        // With no program ids the method returns before any request, and apiCallback is never
        // called, so the caller gets no completion signal for an empty curation.
        if (programIds.isEmpty()) {
            return;
        }
        ItemListCallbackAdapter callbackAdapter = new ItemListCallbackAdapter(apiCallback);
        SummaryResultHandler resultHandler = new SummaryResultHandler(callbackAdapter);
        GqlBodyParam bodyParam = ProgramRepository.buildProgramSummariesParam(i, i2, this.context, programIds);
        // ProgramsCallback2 receives the same query string that went into the request body,
        // alongside the handler chain that ends at apiCallback.
        ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgramSummaries(bodyParam).B(new ProgramsCallback2(bodyParam.query, resultHandler));
    }

    @Override
    public boolean supportPaging() {
        return true;
    }
}
