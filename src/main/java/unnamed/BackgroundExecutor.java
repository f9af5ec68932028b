/*
 * Holds one shared cached thread pool, exposed both statically and per instance, alongside an
 * untyped pending list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final ExecutorService executor = EXECUTOR;
    public ArrayList pending;
}
