/*
 * Defers one call to ValueSetter.add so it can run as a Callable: call passes the owner, list and
 * item captured at construction plus the fixed "$add" string, and always returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AddTaskCallable implements Callable {
    public final ValueSetter owner;
    public final ArrayList putArg;
    public final String updateItem;

    public AddTaskCallable(ValueSetter owner, ArrayList putArg, String updateItem) {
        this.owner = owner;
        this.putArg = putArg;
        this.updateItem = updateItem;
    }

    @Override
    public final Object call() throws Exception {
        ValueSetter.add(this.owner, this.putArg, this.updateItem, "$add");
        return null;
    }
}
