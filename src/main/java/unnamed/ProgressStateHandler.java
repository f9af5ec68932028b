package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Callback that sets the given ColorPair's state to IN_PROGRESS through MetaStateUpdater; a null
 * argument fails the non-null check before any update.
 */
public final class ProgressStateHandler implements Callback {
    @Override
    public final Object invoke(Object obj) {
        ColorPair colorPair = (ColorPair) obj;
        Intrinsics.checkNotNullParameter(colorPair, "meta");
        MetaStateUpdater.setState(colorPair, ProgressState.IN_PROGRESS);
        return Unit.INSTANCE;
    }
}
