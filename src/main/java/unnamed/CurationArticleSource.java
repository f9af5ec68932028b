/*
 * Backs a paged curation list. getItemList turns the target curation's program ids into an
 * enqueued GraphQL summaries request, and bindArticleItem fetches a tapped article and sends a
 * click event. The single target field is cast to GenericCurationModel for loading and to
 * ArticleListPage for binding, so each method needs the matching object.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

import java.util.ArrayList;
import java.util.List;

public final class CurationArticleSource implements ItemFactory, ItemClickListener5 {
    public final Context context;
    public final Object target;

    public CurationArticleSource(Object obj, Context context) {
        this.target = obj;
        this.context = context;
    }

    @Override
    public void getItemList(List list, int i, int i2, ApiCallback apiCallback) {
        ArrayList<String> ids = CurationItemExtractor.getProgramIds((GenericCurationModel) this.target);
        // With no program ids nothing is requested and apiCallback is never invoked.
        if (ids.isEmpty()) {
            return;
        }
        ProgramApiCallback programApiCallback = new ProgramApiCallback(apiCallback, 0);
        GqlBodyParam param = ProgramRepository.buildProgramSummariesParam(i, i2, this.context, ids);
        // The response reaches apiCallback asynchronously, first through GqlResponseCallback,
        // which also receives the query text, and then through a ProgramApiCallback in mode 0.
        ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgramSummaries(param).enqueue(new GqlResponseCallback(param.query, programApiCallback));
    }

    @Override
    public void bindArticleItem(View view, Object obj, int i) {
        ArticleListPage page = (ArticleListPage) this.target;
        GenericArticleModel model = (GenericArticleModel) obj;
        // Once the page lifecycle is DESTROYED the click does nothing: no fetch and no event.
        if (page.lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            String id = model.id;
            ItemClickListener itemClickListener = new ItemClickListener(page, 0);
            ProgramRepository.fetchArticle(this.context, id, itemClickListener);
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setItemId(model.id);
            eventBundleBuilder.setItemTitle(model.title);
            eventBundleBuilder.send(page.context, "EdSaysPageClick");
        }
    }

    @Override
    public boolean supportPaging() {
        return true;
    }
}
