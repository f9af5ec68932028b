/*
 * Takes the application context held by the factory and passes it to MediaUtils.createPagedFlow,
 * wrapped in a new DataStoreProvider, with a new ScopeStack over DefaultScope.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class AppContextProvider implements ValueConsumer {
    public final ConstantFactory factory;

    public AppContextProvider(ConstantFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        Context context = (Context) this.factory.value;
        // A null context fails here, before any flow objects are built.
        Intrinsics.checkNotNullParameter(context, "appContext");
        return MediaUtils.createPagedFlow(new ScopeStack(DefaultScope.INSTANCE), new DataStoreProvider(context));
    }
}
