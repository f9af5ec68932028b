package unnamed;

/**
 * Stateless singleton whose p always returns the shared pb2.v value.
 */
public final class DispatcherProvider implements f91 {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    @Override
    public final v81 p() {
        return pb2.v;
    }
}
