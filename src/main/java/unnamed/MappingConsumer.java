/*
 * Callback that applies mapper to each input, pushes the mapped value to sink.onNext and always
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class MappingConsumer extends AbstractLambda implements Callback {
    public final ProgramCallback<Object> sink;
    public final Callback<Object, Object> mapper;

    public MappingConsumer(Callback mapper, ProgramCallback sink) {
        super(1);
        this.sink = sink;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        Object mapped = this.mapper.apply(obj);
        this.sink.onNext(mapped);
        return Unit.INSTANCE;
    }
}
