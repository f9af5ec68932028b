/*
 * Base for main-thread dispatchers. Delayed scheduling is forwarded to DelayDefaults.delay, and
 * toString reports the well-known dispatcher names.
 */
package unnamed;

public abstract class MainDispatcher2 extends ContinuationDispatcher implements TimedTaskScheduler {
    public abstract MainDispatcher2 getImmediate();

    @Override
    public JobState scheduleDelayed(long j, Runnable runnable, ElementContext elementContext) {
        return DelayDefaults.delay.scheduleDelayed(j, runnable, elementContext);
    }

    /**
     * Returns "Dispatchers.Main" for the default main dispatcher, "Dispatchers.Main.immediate" for
     * that dispatcher's immediate variant, and otherwise the simple class name, "@" and an
     * identity hash.
     */
    @Override
    public String toString() {
        String str;
        MainDispatcher dispatcher = Dispatchers2.primary;
        MainDispatcher2 dispatcher2 = DefaultDispatchers.main;
        if (this == dispatcher2) {
            str = "Dispatchers.Main";
        } else {
            MainDispatcher2 mainDispatcher2 = null;
            try {
                mainDispatcher2 = dispatcher2.getImmediate();
            } catch (UnsupportedOperationException unused) {
            }
            str = this == mainDispatcher2 ? "Dispatchers.Main.immediate" : null;
        }
        if (str != null) {
            return str;
        }
        return getClass().getSimpleName() + '@' + ObjectIdentityUtil.identityHash(this);
    }
}
