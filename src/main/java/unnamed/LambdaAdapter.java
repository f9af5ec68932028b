package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Casts the argument to PageAction and passes it to the receiver's onAction; always returns
 * Unit.INSTANCE.
 */
public final class LambdaAdapter extends FunctionReference implements Callback {
    public LambdaAdapter(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        PageAction pageAction = (PageAction) obj;
        Intrinsics.checkNotNullParameter(pageAction, "p0");
        ((LiveTvPlayerViewModel) this.receiver).onAction(pageAction);
        return Unit.INSTANCE;
    }
}
