package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Delegates hot pick selection to HotPickCurationLoader.
 * <p>
 * Loads hot pick data from a curation model with the default strategy and hands the
 * result to a callback.
 */
public final class HotPickSelectionSupplier implements Function0 {

    /**
     * Android context used for loading curation data.
     */
    public final Context context;

    /**
     * Curation model containing the available hot pick data.
     */
    public final GenericCurationModel curation;

    /**
     * Callback to receive the hot pick selection result.
     */
    public final GenreResultListener callback;

    /**
     * Passed on to HotPickCurationLoader as its first argument.
     */
    public final ProgramListLoader owner;

    /**
     * Initializes a new instance of HotPickSelectionSupplier.
     *
     * @param owner The hosting program list loader.
     * @param context The Android context to use for data loading.
     * @param curation The curation model containing hot pick data.
     * @param callback The callback to invoke with the selection result.
     */
    public HotPickSelectionSupplier(ProgramListLoader owner, Context context, GenericCurationModel curation, GenreResultListener callback) {
        this.owner = owner;
        this.context = context;
        this.curation = curation;
        this.callback = callback;
    }

    /**
     * Invokes the hot pick selection by delegating to HotPickCurationLoader.
     *
     * @return the Unit instance; the result is delivered via callback.
     */
    @Override
    public Object invoke() {
        return b();
    }

    public Object b() {
        // The strategy is always DEFAULT, never chosen by the caller. Its id fills both
        // constructor arguments of the result.
        StrategyType selectionStrategy = StrategyType.DEFAULT;
        // Create a new hot pick selection result using the strategy type's ID
        HotPickSelectionResult result = new HotPickSelectionResult(selectionStrategy.getId(), selectionStrategy.getId());
        // Load mobile hot pick curation data using the provided context, result, and curation data
        HotPickCurationLoader.loadMobileHotPickCuration(
                owner,      // ProgramListLoader
                context,    // context
                result,     // HotPickSelectionResult
                curation,   // GenericCurationModel
                callback   // GenreResultListener callback
        );
        // Nothing is returned to the caller. The selection reaches the caller only through
        // callback.
        return Unit.INSTANCE;
    }
}
