package unnamed;

/**
 * Exposes state, dispatches actions and handles events together with a buffer.
 */
public interface StateHandler<T> {
    rn5 getState();

    rn5 dispatch(wa7 action);

    g49 onEvent(Object event, va7 buffer);
}
