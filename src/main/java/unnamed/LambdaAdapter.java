package unnamed;

/**
 * Casts the argument to PageAction and passes it to the receiver's onAction; always returns
 * Unit.a.
 */
public final class LambdaAdapter extends FunctionReference implements Callback {
    public LambdaAdapter(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        PageAction pageAction = (PageAction) obj;
        Intrinsics.e("p0", pageAction);
        ((LiveTvPlayerViewModel) this.receiver).onAction(pageAction);
        return Unit.a;
    }
}
