/*
 * Keeps one fetcher per config file name and caches the task that reads that file, so repeated get
 * calls share one read until it fails. fetchConfig runs a ConfigFetchRunnable on the instance
 * executor and chains a PairedContinuation on that same executor. awaitTask blocks its caller on
 * any task with a latch that every outcome opens.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoteConfigFetcher {

    /**
     * Executor handed to each listener registration in awaitTask.
     */
    public static final InlineExecutor instanceLock = new InlineExecutor();
    /**
     * Read and replaced only inside the synchronized get; null until the first call.
     */
    public CompletableTask cachedTask = null;

    public final Executor executor;
    public final FileDeleter settings;
    /**
     * Maps file name to its fetcher; read and written only inside the synchronized getInstance.
     */
    public static final HashMap instances = new HashMap<>();

    public static final class TaskLatchListener<TResult> implements SuccessListener<TResult>, FailureListener, CancelListener {
        /**
         * Count of one, so whichever of success, failure or cancel arrives first opens it and
         * later callbacks change nothing.
         */
        public final CountDownLatch latch;

        public TaskLatchListener() {
            this.latch = new CountDownLatch(1);
        }

        @Override
        public final void onCanceled() {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(Exception exc) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult tresult) {
            this.latch.countDown();
        }
    }

    // Waits up to five seconds for the task to finish in any way
    public static Object awaitTask(final Task task) throws ExecutionException, InterruptedException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        final TaskLatchListener<Object> taskLatchListener = new TaskLatchListener<>();
        InlineExecutor inlineExecutor = instanceLock;
        // One listener is registered three ways so the latch opens on whatever outcome the task
        // reaches.
        task.e(inlineExecutor, taskLatchListener);
        task.d(inlineExecutor, taskLatchListener);
        task.a(inlineExecutor, taskLatchListener);
        if (!taskLatchListener.latch.await(5L, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        }
        // After the latch opens, m() picks between returning i() and throwing h() wrapped in an
        // ExecutionException.
        if (task.m()) {
            return task.i();
        }
        throw new ExecutionException(task.h());
    }

    // Reloads from storage when nothing is cached or the last load failed
    public final synchronized Task<com.google.firebase.remoteconfig.internal.b> get() {
        // Synchronized, so concurrent callers receive the same cached task instead of each
        // starting a read.
        CompletableTask task = this.cachedTask;
        if (task == null || task.l() && !this.cachedTask.m()) {
            Executor executor = this.executor;
            final FileDeleter configCacheClient = this.settings;
            this.cachedTask = TaskCalls.call(new ConfigFileReader(configCacheClient), executor);
        }
        return this.cachedTask;
    }

    public final Task<com.google.firebase.remoteconfig.internal.b> fetchConfig(final com.google.firebase.remoteconfig.internal.b config) {
        final ConfigFetchRunnable configFetcher = new ConfigFetchRunnable(this, config);
        return TaskCalls.call(configFetcher, this.executor).n(this.executor, new PairedContinuation(this, config));
    }

    public RemoteConfigFetcher(Executor executor, FileDeleter configCacheClient) {
        this.executor = executor;
        this.settings = configCacheClient;
    }

    public static synchronized RemoteConfigFetcher getInstance(final Executor executor, final FileDeleter settings) {
        final String fileName;
        fileName = settings.fileName;
        // The first call for a file name wins; later calls with that name get the existing fetcher
        // and their executor and settings are ignored.
        if (!instances.containsKey(fileName)) {
            instances.put(fileName, new RemoteConfigFetcher(executor, settings));
        }
        return (RemoteConfigFetcher) instances.get(fileName);
    }
}
