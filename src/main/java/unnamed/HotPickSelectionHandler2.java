/*
 * Binds six values so that a later call with a string key can run
 * HotPickCurationLoader.loadHotPickCuration with them. The constructor only stores the values.
 * invoke casts its argument to String and passes it as the key, together with the stored
 * references in a fixed order. It returns Unit, so the caller gets no result from the load. A
 * non-String argument fails with ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HotPickSelectionHandler2 implements Function1 {
    public final ProgramListLoader programListLoader;
    public final Context context;
    public final HotPickSelectionResult hotPickSelectionResult;
    public final GenericCurationModel genericCurationModel;
    public final GqlRecommendedConfigurations gqlRecommendedConfigurations;
    public final GenreResultListener genreResultListener;

    public HotPickSelectionHandler2(ProgramListLoader programListLoader, Context context, HotPickSelectionResult hotPickSelectionResult, GenericCurationModel genericCurationModel, GqlRecommendedConfigurations gqlRecommendedConfigurations, GenreResultListener genreResultListener) {
        this.programListLoader = programListLoader;
        this.context = context;
        this.hotPickSelectionResult = hotPickSelectionResult;
        this.genericCurationModel = genericCurationModel;
        this.gqlRecommendedConfigurations = gqlRecommendedConfigurations;
        this.genreResultListener = genreResultListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes the cast and becomes a null key.
        String key = (String) obj;
        HotPickCurationLoader.loadHotPickCuration(this.programListLoader, this.context, key, this.hotPickSelectionResult, this.genericCurationModel, this.gqlRecommendedConfigurations, this.genreResultListener);
        return Unit.INSTANCE;
    }
}
