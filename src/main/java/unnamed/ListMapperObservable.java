/*
 * Callback subclass whose operator is a frame value animation built from its stored value, which
 * must be a List.
 */
package unnamed;

import java.util.List;

public final class ListMapperObservable extends BaseCallback {
    public ListMapperObservable(Object value, int totalLength) {
        super(value, totalLength);
    }

    @Override
    public final KeyedAnimation<FrameValue, FrameValue> createOperator() {
        return new FrameValueAnimation((List) value);
    }
}
