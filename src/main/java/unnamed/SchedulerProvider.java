/*
 * Publishes shared io, computation and single-thread schedulers. Each is created in a nested
 * holder class whose static initializer runs when that holder is first touched. The outer static
 * block reads the holders in a fixed order: io, computation, single, then the new-thread holder,
 * which is only null-checked and not kept in a field.
 */
package unnamed;

import java.util.Objects;

public final class SchedulerProvider {

    /**
     * FunctionAdapter2 subscribes its page fetches on this scheduler.
     */
    public static final SingleThreadScheduler singleScheduler;

    public static final class SingleSchedulerHolder {
        public static final SingleThreadScheduler instance;

        static {
            instance = new SingleThreadScheduler();
        }
    }

    public static final ComputationThreadScheduler computationScheduler;

    public static final class ComputationSchedulerHolder {
        public static final ComputationThreadScheduler instance;

        static {
            instance = new ComputationThreadScheduler();
        }
    }

    public static final class IoSchedulerHolder {
        public static final IoThreadScheduler instance;

        static {
            instance = new IoThreadScheduler();
        }
    }

    public static final IoThreadScheduler ioScheduler;

    static {
        // Any Throwable from a holder's creation or from the null check goes to rg2.b, and what it
        // returns is thrown, so SchedulerProvider itself fails to initialize.
        IoThreadScheduler io;
        try {
            io = IoSchedulerHolder.instance;
            Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw rg2.b(ex);
        }
        ioScheduler = io;
        ComputationThreadScheduler com;
        try {
            com = ComputationSchedulerHolder.instance;
            Objects.requireNonNull(com, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw rg2.b(ex);
        }
        computationScheduler = com;
        SingleThreadScheduler single;
        try {
            single = SingleSchedulerHolder.instance;
            Objects.requireNonNull(single, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw rg2.b(ex);
        }
        singleScheduler = single;
        int maxParallelism = SchedulerPools.parallelism;

        try {
            Objects.requireNonNull(NewThreadSchedulerHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw rg2.b(ex);
        }
    }

    public static final class NewThreadSchedulerHolder {
        public static final NewThreadsScheduler instance;

        static {
            instance = new NewThreadsScheduler();
        }
    }
}
