/*
 * Holds the settings for building a preference data store: its name, an optional scope stack, a
 * function that produces migration steps from a Context, the coroutine scope, and a volatile
 * instance slot with its own lock object.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class DataStoreDelegate {
    public final String name;
    public final ScopeStack scopeStack;
    public final Function1<Context, List<MigrationStep<PreferenceSnapshot>>> produceMigrations;
    public final CoroutineScope scope;
    /**
     * Starts null; because it is volatile, a value written by one thread is visible to reads from
     * other threads without holding lock.
     */
    public volatile ForwardingDataFlow instance;
    public final Object lock;

    public DataStoreDelegate(String name, ScopeStack scopeStack, Function1<? super Context, ? extends List<? extends MigrationStep<PreferenceSnapshot>>> produceMigrations, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(produceMigrations, "produceMigrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.name = name;
        this.scopeStack = scopeStack;
        this.produceMigrations = (Function1<Context, List<MigrationStep<PreferenceSnapshot>>>) (Function1) produceMigrations;
        this.scope = scope;
        this.lock = new Object();
    }
}
