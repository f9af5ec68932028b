/*
 * Narrows submit's return type for Callables to rl4, a Future subtype.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface ListenableExecutorService extends ExecutorService {
    <T> rl4<T> submit(Callable<T> callable);
}
