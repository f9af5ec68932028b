/*
 * Iterator adapter that hands the wrapped iterator to TransformingIterator, and whose transform
 * applies the given Function to each element passed in.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterator extends TransformingIterator<Object, Object> {
    public final Function mapper;

    public MappingIterator(Iterator it, Function function) {
        super(it);
        this.mapper = function;
    }

    @Override
    public final Object transform(Object obj) {
        return this.mapper.apply(obj);
    }
}
