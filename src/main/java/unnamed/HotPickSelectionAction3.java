/*
 * Supplier that, when invoked, starts loading the mobile hot-pick curation with the DEFAULT
 * strategy. It passes the captured loader, context, curation and listener straight through.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType;
import kotlin.Unit;

public final class HotPickSelectionAction3 implements Supplier {
    public final ProgramListLoader loader;
    public final Context context;
    public final GenericCurationModel curation;
    public final GenreResultListener listener;

    public HotPickSelectionAction3(ProgramListLoader programListLoader, Context context, GenericCurationModel genericCurationModel, GenreResultListener genreResultListener) {
        this.loader = programListLoader;
        this.context = context;
        this.curation = genericCurationModel;
        this.listener = genreResultListener;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        StrategyType strategyType = StrategyType.DEFAULT;
        // Both id arguments take the DEFAULT strategy's id, so the selection result names the same
        // strategy twice.
        HotPickSelectionResult hotPickSelectionResult = new HotPickSelectionResult(strategyType.getId(), strategyType.getId());
        HotPickCurationLoader.loadMobileHotPickCuration(this.loader, this.context, hotPickSelectionResult, this.curation, this.listener);
        // Nothing from the load is returned here; the return value is only Unit.
        return Unit.INSTANCE;
    }
}
