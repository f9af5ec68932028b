/*
 * Interface exposing the current rn5 state, dispatching wa7 actions and handling events with a va7
 * buffer.
 */
package unnamed;

import kotlin.Unit;

public interface StateHandler<T> {
    rn5 getState();

    rn5 dispatch(wa7 action);

    Unit onEvent(Object event, va7 buffer);
}
