/*
 * A Callable that delays calling ValueSetter.applyOperation with the stored values, key and the
 * "$set" operation until call() runs, and then returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SetTask implements Callable {
    public final String key;
    public final ArrayList values;
    public final ValueSetter valueSetter;

    public SetTask(ValueSetter valueSetter, ArrayList arrayList, String str) {
        this.valueSetter = valueSetter;
        this.values = arrayList;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Any exception from applyOperation propagates out of call().
        ValueSetter.applyOperation(this.valueSetter, this.values, this.key, "$set");
        return null;
    }
}
