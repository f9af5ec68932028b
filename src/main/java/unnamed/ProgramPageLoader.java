/*
 * Loads program pages by forwarding each request to the source held in a SourceSchedulerPair.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

/**
 * 從 SourceSchedulerPair 的來源分頁載入節目資料
 */
public final class ProgramPageLoader implements ProgramPageCallback<GenericProgramModel> {

    public final SourceSchedulerPair sourcePair;

    public ProgramPageLoader(SourceSchedulerPair sourcePair) {
        super();
        this.sourcePair = sourcePair;
    }

    @Override
    public final void loadItems(int i, int i2, ResultListener3 resultListener3) {
        // Both ints go to getItemList unchanged, with null first; ListResponseHandler wraps the
        // listener.
        PagingSource<?> pagingSource = this.sourcePair.source;
        ListResponseHandler listResponseHandler = new ListResponseHandler(resultListener3);
        pagingSource.getItemList(null, i, i2, listResponseHandler);
    }
}
