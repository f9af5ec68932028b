/*
 * Holds a value of type T for subclasses, which supply fetchValue and the start/stop hooks.
 * setValue stores a new value under a lock and passes a snapshot of the listeners to the callback
 * executor whenever the value changes.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class ValueObservable<T> {
    public final AppExecutors appExecutors;
    public final Context context;
    public final Object lock;
    public final LinkedHashSet<ValueListener<T>> listeners;
    public T value;

    public ValueObservable(Context context, AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        // The application context is kept instead of the caller's context, so this object does not
        // hold on to a shorter-lived context.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.context = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet<>();
    }

    public abstract T fetchValue();

    public abstract void startListening();

    public abstract void stopListening();

    public final void setValue(T t) {
        synchronized (this.lock) {
            // With no value stored yet, any argument, even null, is stored and announced.
            T current = this.value;
            // Listeners are only notified when the value actually changes.
            if (current == null || !current.equals(t)) {
                this.value = t;
                // The listeners are copied into a list so that set changes made after this call do
                // not alter this notification; the notifier runs on the executor, not under the
                // lock.
                this.appExecutors.callbackExecutor.execute(new ListenerNotifier(CollectionsKt.toList(this.listeners), this));
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
