package unnamed;

public final class ProgressStateHandler implements Callback {
    @Override
    public final Object invoke(Object obj) {
        ColorPair colorPair = (ColorPair) obj;
        Intrinsics.checkParameterNotNull("meta", colorPair);
        MetaStateUpdater.setState(colorPair, ProgressState.IN_PROGRESS);
        return Unit.INSTANCE;
    }
}
