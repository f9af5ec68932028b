/*
 * Serves paged program items for one curation: each page request takes the curation's program ids
 * and asks ProgramRepository for the offset and limit window, with results sent to the caller's
 * callback through a CallbackAdapter3.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;

import java.util.ArrayList;
import java.util.List;

public final class CurationPagingSource implements ItemListSource {

    public final GenericCurationModel curation;
    public final Context context;

    public CurationPagingSource(Context context, GenericCurationModel curation) {
        this.curation = curation;
        this.context = context;
    }

    @Override
    public final boolean supportPaging() {
        return true;
    }

    @Override
    public final void getItemList(List list, int offset, int limit, ApiCallback apiCallback) {
        ArrayList<String> arrayList = CurationItemExtractor.getProgramIds(this.curation);
        // With no program ids it returns without fetching and without calling apiCallback.
        if (arrayList.isEmpty()) return;
        ProgramRepository.fetchPrograms(this.context, offset, limit, arrayList, new CallbackAdapter3(apiCallback, 2));
    }
}
