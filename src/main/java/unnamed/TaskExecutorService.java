/*
 * ExecutorService subtype with no extra members, giving executors a distinct type.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface TaskExecutorService extends ExecutorService {
}
