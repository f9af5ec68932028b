/*
 * Defers a hot-pick curation load. The constructor captures the session, context, curation and
 * result handler, and call passes them to HotPickCurationLoader.loadMobileHotPickCuration together
 * with a selection result built from the default strategy.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType;
import kotlin.Unit;

public final class HotPickCurationTask implements Supplier {
    public final ProgramListLoader pickerSession;
    public final Context context;
    public final GenericCurationModel curation;
    public final GenreResultListener resultHandler;

    public HotPickCurationTask(
            ProgramListLoader pickerSession, Context context, GenericCurationModel curation, GenreResultListener resultHandler) {
        this.pickerSession = pickerSession;
        this.context = context;
        this.curation = curation;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object call() {
        StrategyType strategy = StrategyType.DEFAULT;
        // Both constructor arguments take the DEFAULT strategy id, so this task always submits the
        // default strategy.
        HotPickSelectionResult result = new HotPickSelectionResult(strategy.getId(), strategy.getId());
        HotPickCurationLoader.loadMobileHotPickCuration(
                this.pickerSession, this.context, result, this.curation, this.resultHandler);
        // Returns Unit.INSTANCE whatever the loader did.
        return Unit.INSTANCE;
    }
}
